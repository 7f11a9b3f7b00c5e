/*
 * Shows a list of sections, one outer row per section, where each row is a title, a nested
 * horizontal, grid or vertical list of cards, and a footer. Binding a row sets the title and
 * footer, then offers the row's nested list to the optional customizer. If the customizer does not
 * take the row, binding gives the nested list a layout manager, one of two shared view pools and a
 * new CompositeListSubAdapter, all chosen from the section's layout type. The item-click listener
 * is handed to each sub-adapter when its row is bound.
 */
package com.dalrevia.rfdtvnow.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.R;

import java.util.List;

public class CompositeListAdapter extends RecyclerView.Adapter<CompositeListAdapter.ViewHolder> {

  /**
   * Pools are shared across sections so nested lists reuse card views. They are split by card size,
   * and within a pool each sub-adapter's view type is its section's layout type, so a card from
   * one layout is never handed to a section that uses another.
   */
  private RecyclerView.RecycledViewPool largeCardPool = new RecyclerView.RecycledViewPool();
  private RecyclerView.RecycledViewPool smallCardPool = new RecyclerView.RecycledViewPool();

  /**
   * Held by reference. The caller's list is the one read on bind and emptied by clearData.
   */
  private List<CompositeListAdapterSection> mData;
  private CompositeListAdapterListener mListener;
  private CompositeListAdapterSectionCustomizer mSectionCustomizer;

  /**
   * Only stores the list. No change notification is sent here.
   */
  public void setData(List<CompositeListAdapterSection> data) {
    mData = data;
  }

  /**
   * Empties the caller's list object in place. With no data set, nothing happens.
   */
  public void clearData() {
    if (mData != null) {
      mData.clear();
    }
  }

  /**
   * Copied into each sub-adapter at bind time, so a new listener reaches only rows bound after
   * this call.
   */
  public void setListener(CompositeListAdapterListener listener) {

    mListener = listener;
  }

  public void setSectionCustomizer(CompositeListAdapterSectionCustomizer customizer) {
    mSectionCustomizer = customizer;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // section view holding a title, a nested list and a footer
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.composite_layout, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {

    // getItemCount reports 0 for null data, so this guard only covers a bind that arrives anyway.
    if (mData == null) {
      return;
    }

    // The adapter position doubles as the section index passed to the customizer and reported in
    // click callbacks.
    CompositeListAdapterSection section = mData.get(position);
    Context context = holder.mRecyclerView.getContext();

    // title
    if (!TextUtils.isEmpty(section.title)) {
      holder.mTitleView.setVisibility(View.VISIBLE);
      holder.mTitleView.setText(section.title);
    } else {
      holder.mTitleView.setVisibility(View.GONE);
    }

    // footer
    if (!TextUtils.isEmpty(section.footer)) {
      holder.mFooterView.setVisibility(View.VISIBLE);
      holder.mFooterView.setText(section.footer);
    } else {
      holder.mFooterView.setVisibility(View.GONE);
    }

    // When the customizer returns true, the default layout manager, pool and sub-adapter are
    // skipped, and the customizer must set up the nested list itself. Title and footer are already
    // set by this point.
    if (mSectionCustomizer != null) {
      if (mSectionCustomizer.didImplementCustomSectionAdapter(position, holder.mRecyclerView)) {
        return;
      }
    }

    // A new layout manager is set on every bind because a recycled row may previously have shown a
    // section with another layout type.
    holder.mRecyclerView.setLayoutManager(layoutManagerForSection(section, context));
    holder.mRecyclerView.setRecycledViewPool(viewPoolForSection(section));

    // nested adapter
    CompositeListSubAdapter subAdapter = new CompositeListSubAdapter(section, position);
    subAdapter.setListener(mListener);

    // Replaces whatever adapter this recycled row held from its previous section.
    holder.mRecyclerView.setAdapter(subAdapter);
  }

  @Override
  public int getItemCount() {
    if (mData != null) {
      return mData.size();
    }
    return 0;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final TextView mTitleView;
    public final TextView mFooterView;
    public final RecyclerView mRecyclerView;

    public ViewHolder(View view) {
      super(view);
      mView = view;
      mTitleView = view.findViewById(R.id.nestedRecyclerTitle);
      mRecyclerView = view.findViewById(R.id.nestedRecyclerView);
      mFooterView = view.findViewById(R.id.nestedRecyclerFooter);
    }
  }

  /**
   * collection is the section index and item is the card index within that section.
   */
  public interface CompositeListAdapterListener {

    void onCompositeListAdapterItemClicked(int collection, int item);
  }

  /**
   * Returns true when it has fully set up the given section's nested list.
   */
  public interface CompositeListAdapterSectionCustomizer {

    boolean didImplementCustomSectionAdapter(int collection_num, RecyclerView recyclerView);
  }

  /**
   * Only the horizontal-large and grid-large types use the large pool. For example,
   * VIEWTYPE_LIST_LARGE (4) goes to the small pool.
   */
  private RecyclerView.RecycledViewPool viewPoolForSection(CompositeListAdapterSection section) {

    if (section.usesLargeCard()) {
      return largeCardPool;
    } else {
      return smallCardPool;
    }
  }

  /**
   * Menu grid counts as a grid here. List types and any unrecognised layout value fall through to
   * a vertical list.
   */
  private RecyclerView.LayoutManager layoutManagerForSection(CompositeListAdapterSection section, Context context) {
    // determine layout manager
    if (section.isHorizontalLayout()) {
      return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

    } else if (section.isGridLayout()) {
      return new CompositeListGridLayoutManager(context);

    } else {
      return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
  }
}
