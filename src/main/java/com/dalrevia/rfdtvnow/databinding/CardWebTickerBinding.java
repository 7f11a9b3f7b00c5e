package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class CardWebTickerBinding implements ViewBinding {
  /**
   * Root of card_web_ticker. It must be a CardView for bind to succeed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Never null once bound. The WebView exists as soon as the layout is inflated, whether or not
   * anything has been loaded into it.
   */
  @NonNull
  public final WebView webTickerCardWebView;

  private CardWebTickerBinding(@NonNull CardView rootView, @NonNull WebView webTickerCardWebView) {
    this.rootView = rootView;
    this.webTickerCardWebView = webTickerCardWebView;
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
  public static CardWebTickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static CardWebTickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout params while the card root is
    // returned for binding.
    View root = inflater.inflate(R.layout.card_web_ticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static CardWebTickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the only failure this block reports is a missing
    // webTickerCardWebView.
    missingId: {
      id = R.id.webTickerCardWebView;
      WebView webTickerCardWebView = ViewBindings.findChildViewById(rootView, id);
      if (webTickerCardWebView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-CardView root gives ClassCastException, not the
      // missing-view message.
      return new CardWebTickerBinding((CardView) rootView, webTickerCardWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
