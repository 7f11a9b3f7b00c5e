/*
 * Binds one section's items as cards inside a nested list. Card creation inflates the section's
 * card layout and gives it fixed sizing and margins by layout family, using display metrics taken
 * from the first created card. Binding casts each item to Listable. A menu card gets only its
 * title; other cards get callout, title, detail and image, subject to the section's hide flags,
 * and a small-grid item with no text is shown as one full image. Clicks report the section
 * position and the item position to the listener.
 */
package com.dalrevia.rfdtvnow.ui.common;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.common.Listable;

public class CompositeListSubAdapter extends RecyclerView.Adapter<CompositeListSubAdapter.ViewHolder> {

  /**
   * May be null, in which case clicks do nothing.
   */
  private CompositeListAdapter.CompositeListAdapterListener mListener;
  /**
   * Raw type: items are cast to Listable on bind, so every item must implement it.
   */
  private CompositeListAdapterSection mSection;
  private int mSectionPosition = 0;
  /**
   * Filled on the first onCreateViewHolder and needed by dpPx, so it must be set before
   * layoutParamsForType runs.
   */
  private DisplayMetrics mMetrics;

  // constructor
  CompositeListSubAdapter(CompositeListAdapterSection section, int collectionPos) {

    mSection = section;
    mSectionPosition = collectionPos;
  }

  public void setListener(CompositeListAdapter.CompositeListAdapterListener listener) {

    mListener = listener;
  }

  /**
   * The pools are shared across sections, so the layout type is the view type: a recycled card goes
   * only to a section with the same card layout and layout params.
   */
  @Override
  public int getItemViewType(int position) {
    return mSection.layoutType;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Falls back to the large card when there is no section.
    int cardLayout = R.layout.card_large_w_image;

    if (mSection != null) {

      cardLayout = mSection.viewLayoutForType();
    }

    View view = LayoutInflater.from(parent.getContext()).inflate(cardLayout, parent, false);

    // Read once from the first inflated card and reused for all later conversions.
    if (mMetrics == null) {
      mMetrics = view.getResources().getDisplayMetrics();
    }

    // determine layout params
    RecyclerView.LayoutParams lp = layoutParamsForType();

    // Every defined layout type matches a family, but an unknown value yields null and the
    // inflated layout's own params are kept.
    if (lp != null) {
      view.setLayoutParams(lp);
    }

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {

    // Null items or an out-of-range position return without touching the card.
    if (mSection == null) {
      return;
    } else if (mSection.items == null) {
      return;
    } else if (mSection.items.size() <= position) {
      return;
    }

    // Items are stored untyped, so this cast is where a non-Listable item would fail.
    Listable listable = (Listable) mSection.items.get(position);

    if (mSection.layoutType == CompositeListAdapterSection.VIEWTYPE_MENU_GRID) {

      // Cleared first because the holder may still show a previous item.
      holder.mTitleView.setText(null);
      holder.mImageView.setImageBitmap(null);
      holder.mImageView.setVisibility(View.GONE);

      holder.mTitleView.setText(listable.listableTitle());

    } else {

      holder.mCalloutView.setText(null);
      holder.mTitleView.setText(null);
      holder.mDetailView.setText(null);
      holder.mImageView.setImageBitmap(null);

      // A section that hides parts may have had this card before.
      holder.mCalloutView.setVisibility(View.VISIBLE);
      holder.mImageView.setVisibility(View.VISIBLE);
      holder.mDetailView.setVisibility(View.VISIBLE);

      // mFullImage is null when the card layout has no cardFullImage view. It is hidden by default
      // and shown only in the case below.
      if (holder.mFullImage != null) {
        holder.mFullImage.setVisibility(View.GONE);
      }

      boolean didUseFullImage = false;

      // Full-image mode needs three things: small grid, both title and detail null or empty, and a
      // layout with a full-image view. For example, title "" with detail null gives a full image,
      // while title "A" gives a normal card.
      if (mSection.layoutType == CompositeListAdapterSection.VIEWTYPE_GRID_SMALL) {

        // check to see if card has any info
        if ((listable.listableTitle() == null || listable.listableTitle().isEmpty()) &&
          (listable.listableDetail() == null || listable.listableDetail().isEmpty())) {

          if (holder.mFullImage != null) {
            holder.mFullImage.setVisibility(View.VISIBLE);

            String imgUrl = listable.listableImageURL();

            // fitCenter keeps the whole image visible inside the frame.
            Glide.with(holder.mView)
            .load(imgUrl)
            .fitCenter()
            .into(holder.mFullImage);

            // Skips the normal text and image binding below.
            didUseFullImage = true;
          }
        }
      }

      // set card normal card content
      if (!didUseFullImage) {

        holder.mTitleView.setText(listable.listableTitle());

        if (!mSection.hideCallout) {
          holder.mCalloutView.setText(listable.listableCallout());
        } else {
          holder.mCalloutView.setVisibility(View.GONE);
        }

        // A null or empty URL leaves the image view visible but cleared.
        if (!mSection.hideImage) {
          String imgUrl = listable.listableImageURL();

          if (imgUrl != null && !imgUrl.isEmpty()) {

            // fitSmallImage switches between showing the whole image (fitCenter) and filling the
            // frame with cropping (centerCrop).
            if (!mSection.usesLargeCard()) {

              // small card types have fixed wide frames

              if (mSection.fitSmallImage) {

                Glide.with(holder.mView)
                .load(imgUrl)
                .fitCenter()
                .into(holder.mImageView);

              } else {

                Glide.with(holder.mView)
                .load(imgUrl)
                .centerCrop()
                .into(holder.mImageView);
              }

            } else {
              // large card types are dynamic and should fill along the width of the card,
              // so not using centerCrop(), instead it uses fit width to set layout height.

              Glide.with(holder.mView)
              .load(imgUrl)
              .into(holder.mImageView);
            }
          }
        } else {
          holder.mImageView.setVisibility(View.GONE);
        }

        if (!mSection.hideDetail) {

          holder.mDetailView.setText(listable.listableDetail());
        } else {
          holder.mDetailView.setVisibility(View.GONE);
        }
      }
    }

    // Rebuilt on every bind, so each card reports the section and item positions it was last bound
    // with.
    holder.mView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (mListener != null) {
          mListener.onCompositeListAdapterItemClicked(mSectionPosition, position);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    if (mSection != null && mSection.items != null) {
      return mSection.items.size();
    }
    return 0;
  }

  /**
   * mFullImage is null when the inflated card lacks that view. Bind checks for this before using
   * it.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public final ImageView mImageView;
    public final TextView mCalloutView;
    public final TextView mTitleView;
    public final TextView mDetailView;
    public final ImageView mFullImage;

    public ViewHolder(View view) {
      super(view);
      mView = view;
      mImageView = view.findViewById(R.id.cardImage);
      mCalloutView = view.findViewById(R.id.cardCallOut);
      mTitleView = view.findViewById(R.id.cardTitle);
      mDetailView = view.findViewById(R.id.cardDetail);
      mFullImage = view.findViewById(R.id.cardFullImage);
    }
  }

  /**
   * Converts dp to pixels, rounded. For example, at density 2.0, 16dp becomes 32px and 280dp
   * becomes 560px.
   */
  private int dpPx(float dp) {

    return Math.round(dp * mMetrics.density);
  }

  /**
   * Horizontal cards are a fixed 280dp wide with a 16dp right margin and an 8dp bottom margin.
   * List and grid cards fill the width with 16dp right and bottom margins. Other types get null.
   */
  private RecyclerView.LayoutParams layoutParamsForType() {

    int spacing = dpPx(16);

    RecyclerView.LayoutParams lp = null;

    if (mSection.isHorizontalLayout()) {

      lp = new RecyclerView.LayoutParams(dpPx(280), RecyclerView.LayoutParams.WRAP_CONTENT);
      lp.rightMargin = spacing;
      lp.bottomMargin = dpPx(8);

    } else if (mSection.isListLayout()) {

      lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
      lp.rightMargin = spacing;
      lp.bottomMargin = spacing;

    } else if (mSection.isGridLayout()) {

      lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
      lp.rightMargin = spacing;
      lp.bottomMargin = spacing;
    }

    return lp;
  }
}
