/*
 * Lays out a vertical grid whose column count is recomputed at every layout pass from the usable
 * width in dp. Below 600dp it uses 1 column, from 600dp to 1023dp it uses 2, and from 1024dp up it
 * uses 3.
 */
package com.dalrevia.rfdtvnow.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CompositeListGridLayoutManager extends GridLayoutManager {

  private DisplayMetrics mMetrics;

  public CompositeListGridLayoutManager(Context context) {

    // Starts with one span. The real count is set on each layout pass.
    super(context, 1, GridLayoutManager.VERTICAL, false);

    mMetrics = context.getResources().getDisplayMetrics();
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

    // compute span count based on width
    int width = pxDP(getWidth() - getPaddingRight() - getPaddingLeft());

    int spans = 1;
    if (width >= 1024) {

      spans = 3;

    } else if (width < 1024 && width >= 600) {

      spans = 2;
    }

    // Set before the superclass lays out, so the new count applies to this pass.
    setSpanCount(spans);

    super.onLayoutChildren(recycler, state);
  }

  /**
   * Converts pixels to dp, rounded. For example, 1440px at density 2.0 gives 720dp, which means 2
   * spans.
   */
  private int pxDP(float px) {

    float dp = px / mMetrics.density;
    return Math.round(dp);
  }
}
