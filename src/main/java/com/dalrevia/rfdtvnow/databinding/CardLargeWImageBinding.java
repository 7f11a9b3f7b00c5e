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
public final class CardLargeWImageBinding implements ViewBinding {
  /**
   * Root of card_large_w_image. The layout's root must be a CardView, because bind casts it only
   * after every child lookup has passed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * None of the view fields are ever null, since the constructor is reached only after every
   * lookup in bind has found its view.
   */
  @NonNull
  public final TextView cardCallOut;

  @NonNull
  public final TextView cardDetail;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardTitle;

  private CardLargeWImageBinding(@NonNull CardView rootView, @NonNull TextView cardCallOut,
      @NonNull TextView cardDetail, @NonNull ImageView cardImage, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardCallOut = cardCallOut;
    this.cardDetail = cardDetail;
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
  public static CardLargeWImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static CardLargeWImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take layout params from parent
    // without being added yet, so bind receives the card root and not parent.
    View root = inflater.inflate(R.layout.card_large_w_image, parent, false);
    // With attachToParent true the caller must pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static CardLargeWImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID looked up, so when a lookup fails the break leaves it naming the
    // first missing view, in field order.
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

      return new CardLargeWImageBinding((CardView) rootView, cardCallOut, cardDetail, cardImage,
          cardTitle);
    }
    // getResourceName gives a name like package:id/cardTitle, so the message reads "Missing
    // required view with ID: package:id/cardTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
