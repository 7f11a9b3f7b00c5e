/*
 * Gives typed access to the views of the card_small_w_image layout, whose root is a CardView
 * holding three TextViews, two ImageViews and a ConstraintLayout container. Both inflate overloads
 * end in bind, and bind can also be called directly on a root that was inflated elsewhere. bind
 * looks up each child by id and builds the object only when all six are present, so every final
 * field refers to a real view for the life of the binding.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class CardSmallWImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardCallOut;

  @NonNull
  public final TextView cardDetail;

  @NonNull
  public final ImageView cardFullImage;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout cardImageContainer;

  @NonNull
  public final TextView cardTitle;

  /**
   * Private so that instances come only from bind, which has already confirmed that none of these
   * views is null.
   */
  private CardSmallWImageBinding(@NonNull CardView rootView, @NonNull TextView cardCallOut,
      @NonNull TextView cardDetail, @NonNull ImageView cardFullImage, @NonNull ImageView cardImage,
      @NonNull ConstraintLayout cardImageContainer, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardCallOut = cardCallOut;
    this.cardDetail = cardDetail;
    this.cardFullImage = cardFullImage;
    this.cardImage = cardImage;
    this.cardImageContainer = cardImageContainer;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * A method used to inflate the layout and bind its views.
   */
  @NonNull
  public static CardSmallWImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static CardSmallWImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without adding
    // the view, and the next line adds it instead. That step requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_small_w_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static CardSmallWImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so after a break the id variable names the
    // missing view. For example, if cardCallOut and cardDetail are found but cardFullImage is not,
    // the exception reports cardFullImage and the later three lookups never run.
    missingId: {
      id = R.id.cardCallOut;
      TextView cardCallOut = ViewBindings.findChildViewById(rootView, id);
      if (cardCallOut == null) {
        break missingId;
      }

      id = R.id.cardDetail;
      TextView cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.cardFullImage;
      ImageView cardFullImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFullImage == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardImageContainer;
      ConstraintLayout cardImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardImageContainer == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView. A root of another class raises
      // ClassCastException here rather than the missing-view exception.
      return new CardSmallWImageBinding((CardView) rootView, cardCallOut, cardDetail, cardFullImage,
          cardImage, cardImageContainer, cardTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
