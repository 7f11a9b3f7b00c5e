/*
 * Binds the markets_fragment layout, a FrameLayout root holding a RecyclerView list and a progress
 * bar, to typed fields. Both inflate overloads produce the view tree and pass its root to bind.
 * bind finds the list and then the progress bar by id. It returns a binding only when both are
 * found and otherwise throws, naming the missing id.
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

public final class MarketsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView marketsListView;

  @NonNull
  public final ProgressBar marketsProgressBar;

  private MarketsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView marketsListView, @NonNull ProgressBar marketsProgressBar) {
    this.rootView = rootView;
    this.marketsListView = marketsListView;
    this.marketsProgressBar = marketsProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. Attaching only through the
    // addView below keeps the root from being added twice.
    View root = inflater.inflate(R.layout.markets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by returning a complete binding or by breaking with id set
    // to the view that was not found.
    missingId: {
      id = R.id.marketsListView;
      RecyclerView marketsListView = ViewBindings.findChildViewById(rootView, id);
      if (marketsListView == null) {
        break missingId;
      }

      // Reached only after the list was found, so a failure here always reports
      // marketsProgressBar.
      id = R.id.marketsProgressBar;
      ProgressBar marketsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (marketsProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new MarketsFragmentBinding((FrameLayout) rootView, marketsListView,
          marketsProgressBar);
    }
    // getResourceName turns the numeric id into a package:id/name string, giving a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
