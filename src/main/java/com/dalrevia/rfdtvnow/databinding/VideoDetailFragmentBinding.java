/*
 * Binds the video_detail_fragment layout, a FrameLayout root with a RecyclerView list and a
 * progress bar, to typed fields. Both inflate overloads create the tree and route its root into
 * bind. bind resolves the list, then the progress bar, and builds the binding only if both are
 * found. Otherwise it throws, naming the missing id.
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

public final class VideoDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView showsDetailListView;

  @NonNull
  public final ProgressBar showsDetailProgressBar;

  private VideoDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView showsDetailListView, @NonNull ProgressBar showsDetailProgressBar) {
    this.rootView = rootView;
    this.showsDetailListView = showsDetailListView;
    this.showsDetailProgressBar = showsDetailProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the optional addView below is the single place the root
    // is attached.
    View root = inflater.inflate(R.layout.video_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view that was being searched for. If both are
    // missing, showsDetailListView is reported because it is checked first.
    missingId: {
      id = R.id.showsDetailListView;
      RecyclerView showsDetailListView = ViewBindings.findChildViewById(rootView, id);
      if (showsDetailListView == null) {
        break missingId;
      }

      id = R.id.showsDetailProgressBar;
      ProgressBar showsDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (showsDetailProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a FrameLayout.
      return new VideoDetailFragmentBinding((FrameLayout) rootView, showsDetailListView,
          showsDetailProgressBar);
    }
    // Reached only on a break. getResourceName converts the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
