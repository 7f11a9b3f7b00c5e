/*
 * Binds the fragment_weather_browser layout, a FrameLayout root with a progress bar and a WebView.
 * The inflate overloads build the tree and send its root into bind. bind resolves the progress bar
 * first and the WebView second, and fails with a named error if either is missing. Callers reach
 * the two children through the final public fields and the root through getRoot.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class FragmentWeatherBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar weatherViewProgressBar;

  @NonNull
  public final WebView weatherbrowserFragmentWebView;

  private FragmentWeatherBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar weatherViewProgressBar, @NonNull WebView weatherbrowserFragmentWebView) {
    this.rootView = rootView;
    this.weatherViewProgressBar = weatherViewProgressBar;
    this.weatherbrowserFragmentWebView = weatherbrowserFragmentWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read its layout params. Attaching is left to
    // addView, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_weather_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBrowserBinding bind(@NonNull View rootView) {
    int id;
    // If the progress bar lookup fails, the block is left before the WebView is searched for, and
    // id still names the progress bar.
    missingId: {
      id = R.id.weatherViewProgressBar;
      ProgressBar weatherViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (weatherViewProgressBar == null) {
        break missingId;
      }

      id = R.id.weatherbrowserFragmentWebView;
      WebView weatherbrowserFragmentWebView = ViewBindings.findChildViewById(rootView, id);
      if (weatherbrowserFragmentWebView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentWeatherBrowserBinding((FrameLayout) rootView, weatherViewProgressBar,
          weatherbrowserFragmentWebView);
    }
    // The message ends in the resource name of the view that failed, for example
    // id/weatherbrowserFragmentWebView when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
