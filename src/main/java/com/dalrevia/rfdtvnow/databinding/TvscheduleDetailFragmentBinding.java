/*
 * Binds the tvschedule_detail_fragment layout to typed fields. The layout is a ScrollView root
 * with an air-times RecyclerView and four text labels for date, detail, summary and title. The
 * inflate overloads create the tree and pass its root to bind. bind resolves the five children in
 * a fixed order and builds the binding only when all are present. Otherwise it throws, naming the
 * first one missing, and all fields are final, so each binding stays tied to one tree.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class TvscheduleDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView showAirTimesRecyclerView;

  @NonNull
  public final TextView showDateLabel;

  @NonNull
  public final TextView showDetailLabel;

  @NonNull
  public final TextView showSummaryLabel;

  @NonNull
  public final TextView showTitleLabel;

  private TvscheduleDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView showAirTimesRecyclerView, @NonNull TextView showDateLabel,
      @NonNull TextView showDetailLabel, @NonNull TextView showSummaryLabel,
      @NonNull TextView showTitleLabel) {
    this.rootView = rootView;
    this.showAirTimesRecyclerView = showAirTimesRecyclerView;
    this.showDateLabel = showDateLabel;
    this.showDetailLabel = showDetailLabel;
    this.showSummaryLabel = showSummaryLabel;
    this.showTitleLabel = showTitleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvscheduleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvscheduleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root joins parent only through the addView below
    // and never twice.
    View root = inflater.inflate(R.layout.tvschedule_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvscheduleDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id on the failing view. The order is: air
    // times, date, detail, summary, title.
    missingId: {
      id = R.id.showAirTimesRecyclerView;
      RecyclerView showAirTimesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showAirTimesRecyclerView == null) {
        break missingId;
      }

      id = R.id.showDateLabel;
      TextView showDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (showDateLabel == null) {
        break missingId;
      }

      id = R.id.showDetailLabel;
      TextView showDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (showDetailLabel == null) {
        break missingId;
      }

      // Example: if showSummaryLabel is missing, the first three lookups succeed and this one
      // fails. The error names showSummaryLabel, and showTitleLabel is never searched for.
      id = R.id.showSummaryLabel;
      TextView showSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (showSummaryLabel == null) {
        break missingId;
      }

      id = R.id.showTitleLabel;
      TextView showTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (showTitleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even when all five views exist.
      return new TvscheduleDetailFragmentBinding((ScrollView) rootView, showAirTimesRecyclerView,
          showDateLabel, showDetailLabel, showSummaryLabel, showTitleLabel);
    }
    // getResourceName yields a package:id/name string, so the message identifies the missing view
    // by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
