/*
 * View binding for browser_fragment, whose FrameLayout root holds two RelativeLayouts, a
 * VideoEnabledWebView and a ProgressBar. inflate creates the tree and bind finds the four child
 * views by ID, building the binding only when all are present. A missing view ends bind with a
 * NullPointerException naming its resource, so the public fields never need a null check.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.ui.browser.VideoEnabledWebView;

public final class BrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout browserFragmentNonVideoLayout;

  @NonNull
  public final RelativeLayout browserFragmentVideoLayout;

  /**
   * Typed as the layout's VideoEnabledWebView, so callers get that subclass directly without
   * casting.
   */
  @NonNull
  public final VideoEnabledWebView browserFragmentWebView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private BrowserFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout browserFragmentNonVideoLayout,
      @NonNull RelativeLayout browserFragmentVideoLayout,
      @NonNull VideoEnabledWebView browserFragmentWebView,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.browserFragmentNonVideoLayout = browserFragmentNonVideoLayout;
    this.browserFragmentVideoLayout = browserFragmentVideoLayout;
    this.browserFragmentWebView = browserFragmentWebView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view is added to the parent at most once; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.browser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first absent view breaks out with its ID still in id.
    // Example: with both the video layout and the progress bar missing, only
    // browserFragmentVideoLayout is reported.
    missingId: {
      id = R.id.browserFragmentNonVideoLayout;
      RelativeLayout browserFragmentNonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentNonVideoLayout == null) {
        break missingId;
      }

      id = R.id.browserFragmentVideoLayout;
      RelativeLayout browserFragmentVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentVideoLayout == null) {
        break missingId;
      }

      id = R.id.browserFragmentWebView;
      VideoEnabledWebView browserFragmentWebView = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentWebView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a FrameLayout.
      return new BrowserFragmentBinding((FrameLayout) rootView, browserFragmentNonVideoLayout,
          browserFragmentVideoLayout, browserFragmentWebView, webViewProgressBar);
    }
    // Gives the full resource name, for example "com.dalrevia.rfdtvnow:id/webViewProgressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
