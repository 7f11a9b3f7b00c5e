/*
 * Binds the tvschedule_fragment layout, a FrameLayout root with a progress bar and a RecyclerView
 * list, to typed fields. The inflate overloads build the view tree and pass its root to bind. bind
 * checks the progress bar first and the list second. It returns a binding holding both, or throws
 * with the first missing id's resource name.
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

public final class TvscheduleFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar tvScheduleListProgress;

  @NonNull
  public final RecyclerView tvScheduleListView;

  private TvscheduleFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar tvScheduleListProgress, @NonNull RecyclerView tvScheduleListView) {
    this.rootView = rootView;
    this.tvScheduleListProgress = tvScheduleListProgress;
    this.tvScheduleListView = tvScheduleListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvscheduleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvscheduleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding the root to it is done by
    // addView below when attachToParent is set.
    View root = inflater.inflate(R.layout.tvschedule_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvscheduleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path. A return inside the block
    // skips that path on success.
    missingId: {
      id = R.id.tvScheduleListProgress;
      ProgressBar tvScheduleListProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleListProgress == null) {
        break missingId;
      }

      // Reached only after the progress bar was found, so a failure here always reports
      // tvScheduleListView.
      id = R.id.tvScheduleListView;
      RecyclerView tvScheduleListView = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TvscheduleFragmentBinding((FrameLayout) rootView, tvScheduleListProgress,
          tvScheduleListView);
    }
    // Example: with the progress bar missing, id is still R.id.tvScheduleListProgress. The message
    // therefore ends in id/tvScheduleListProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
