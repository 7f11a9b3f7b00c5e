/*
 * Holds one section's title, footer, items and display options. The layout type decides three
 * things: whether cards are large, whether the section is horizontal, grid or list, and which card
 * layout resource is inflated for its items. The adapters read these fields when binding.
 */
package com.dalrevia.rfdtvnow.ui.common;

import com.dalrevia.rfdtvnow.R;

import java.util.List;

public class CompositeListAdapterSection<T> {

  // layout types
  public static final int VIEWTYPE_HORIZONTAL_LARGE = 0;
  public static final int VIEWTYPE_HORIZONTAL_SMALL = 1;
  public static final int VIEWTYPE_GRID_LARGE = 2;
  public static final int VIEWTYPE_GRID_SMALL = 3;
  public static final int VIEWTYPE_LIST_LARGE = 4;
  public static final int VIEWTYPE_LIST_SMALL = 5;
  /**
   * Grouped with the grid types, but it gets its own card layout and title-only binding.
   */
  public static final int VIEWTYPE_MENU_GRID = 10;

  public String title;
  public String footer;
  public List<T> items;
  /**
   * Sections start as horizontal large cards unless set otherwise.
   */
  public int layoutType = VIEWTYPE_HORIZONTAL_LARGE;
  public int tag = -1;
  public boolean hideCallout = false;
  public boolean hideImage = false;
  public boolean hideDetail = false;
  public boolean fitSmallImage = false;

  /**
   * VIEWTYPE_LIST_LARGE is not counted here, so list sections always get small-card handling and
   * the small pool.
   */
  public boolean usesLargeCard() {

    return (layoutType == VIEWTYPE_HORIZONTAL_LARGE || layoutType == VIEWTYPE_GRID_LARGE);
  }

  public boolean isHorizontalLayout() {

    return (layoutType == VIEWTYPE_HORIZONTAL_LARGE || layoutType == VIEWTYPE_HORIZONTAL_SMALL);
  }

  public boolean isGridLayout() {
    return (layoutType == VIEWTYPE_GRID_LARGE ||
            layoutType == VIEWTYPE_GRID_SMALL ||
            layoutType == VIEWTYPE_MENU_GRID);
  }

  public boolean isListLayout() {
    return (layoutType == VIEWTYPE_LIST_LARGE || layoutType == VIEWTYPE_LIST_SMALL);
  }

  /**
   * Large types map to the large card and the menu grid to the menu card. Every other value, such
   * as VIEWTYPE_LIST_LARGE or VIEWTYPE_GRID_SMALL, maps to the small card.
   */
  public int viewLayoutForType() {

    // look for large layout
    if (usesLargeCard()) {

      return R.layout.card_large_w_image;

    } else if (layoutType == VIEWTYPE_MENU_GRID) {
      return R.layout.card_menu;
    }

    // return simple view layout
    return R.layout.card_small_w_image;
  }
}
