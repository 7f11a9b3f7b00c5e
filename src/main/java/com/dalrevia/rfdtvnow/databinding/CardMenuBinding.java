package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class CardMenuBinding implements ViewBinding {
  /**
   * Root of card_menu. The cast in bind requires the layout's root to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private CardMenuBinding(@NonNull CardView rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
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
  public static CardMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static CardMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Adding happens below, so bind always sees this
    // card's root.
    View root = inflater.inflate(R.layout.card_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static CardMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cardImage then cardTitle. If both are missing, only cardImage is named in the
    // exception.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new CardMenuBinding((CardView) rootView, cardImage, cardTitle);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
