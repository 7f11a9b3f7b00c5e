/*
 * Binds the news_fragment layout, a FrameLayout root with a RecyclerView list and a progress bar,
 * to typed fields. Inflation builds the tree and passes its root to bind. bind resolves the list,
 * then the progress bar, and either returns a binding holding both or throws, naming the first
 * missing id.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView newsListView;

  @NonNull
  public final ProgressBar newsProgressBar;

  private NewsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView newsListView,
      @NonNull ProgressBar newsProgressBar) {
    this.rootView = rootView;
    this.newsListView = newsListView;
    this.newsProgressBar = newsProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional attach below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out with id still naming the view that was searched
    // for. Only a full set of views reaches the return.
    missingId: {
      id = R.id.newsListView;
      RecyclerView newsListView = ViewBindings.findChildViewById(rootView, id);
      if (newsListView == null) {
        break missingId;
      }

      id = R.id.newsProgressBar;
      ProgressBar newsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (newsProgressBar == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new NewsFragmentBinding((FrameLayout) rootView, newsListView, newsProgressBar);
    }
    // Runs only after a break. If newsProgressBar is missing, the message ends in
    // id/newsProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
