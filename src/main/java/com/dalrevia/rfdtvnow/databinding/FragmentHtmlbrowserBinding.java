/*
 * Wraps the fragment_htmlbrowser layout, a FrameLayout root holding a WebView, in a typed binding.
 * Inflation produces the tree, and bind checks that the WebView is present before building the
 * instance. The public field is therefore set on every binding that exists.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class FragmentHtmlbrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView htmlBrowserFragmentWebView;

  private FragmentHtmlbrowserBinding(@NonNull FrameLayout rootView,
      @NonNull WebView htmlBrowserFragmentWebView) {
    this.rootView = rootView;
    this.htmlBrowserFragmentWebView = htmlBrowserFragmentWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlbrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root carries no container layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlbrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The attach happens below, which lets a null parent
    // work when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_htmlbrowser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlbrowserBinding bind(@NonNull View rootView) {
    // With a single required view, id can only name htmlBrowserFragmentWebView when the throw
    // below is reached.
    int id;
    missingId: {
      id = R.id.htmlBrowserFragmentWebView;
      WebView htmlBrowserFragmentWebView = ViewBindings.findChildViewById(rootView, id);
      if (htmlBrowserFragmentWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new FragmentHtmlbrowserBinding((FrameLayout) rootView, htmlBrowserFragmentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
