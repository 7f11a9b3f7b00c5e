/*
 * Binds the more_menu_fragment layout, a FrameLayout root with a progress bar and a RecyclerView,
 * to typed fields. The inflate overloads create the tree and forward its root to bind. bind looks
 * up the progress bar and then the list, and builds the binding only when both are present. Each
 * binding is tied to one view tree through its final fields.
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

public final class MoreMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar moreMenuListProgress;

  @NonNull
  public final RecyclerView moreMenuListView;

  private MoreMenuFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar moreMenuListProgress, @NonNull RecyclerView moreMenuListView) {
    this.rootView = rootView;
    this.moreMenuListProgress = moreMenuListProgress;
    this.moreMenuListView = moreMenuListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView rather than by the inflater, so both inflate paths
    // end in the same bind call on an unattached or freshly added root.
    View root = inflater.inflate(R.layout.more_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for the error: moreMenuListProgress is checked first. If both views are
    // missing, it is the one named.
    missingId: {
      id = R.id.moreMenuListProgress;
      ProgressBar moreMenuListProgress = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuListProgress == null) {
        break missingId;
      }

      id = R.id.moreMenuListView;
      RecyclerView moreMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuListView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new MoreMenuFragmentBinding((FrameLayout) rootView, moreMenuListProgress,
          moreMenuListView);
    }
    // Example: with the list missing, id was last set to R.id.moreMenuListView. The message then
    // ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
