/*
 * Gives typed access to the list and progress bar of the video fragment layout. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each required child and
 * throws if one is missing, so a returned binding never holds a null view.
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

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView showsListView;

  @NonNull
  public final ProgressBar showsProgressBar;

  private VideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView showsListView, @NonNull ProgressBar showsProgressBar) {
    this.rootView = rootView;
    this.showsListView = showsListView;
    this.showsProgressBar = showsProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root itself; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.showsListView;
      RecyclerView showsListView = ViewBindings.findChildViewById(rootView, id);
      if (showsListView == null) {
        break missingId;
      }

      id = R.id.showsProgressBar;
      ProgressBar showsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (showsProgressBar == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new VideoFragmentBinding((FrameLayout) rootView, showsListView, showsProgressBar);
    }
    // Turns the numeric id of the missing child into its resource name for the message, e.g. the
    // progress bar's name when the list was found but the bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
