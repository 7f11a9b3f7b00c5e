package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class CompositeLayoutBinding implements ViewBinding {
  /**
   * Unlike the card bindings, this root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nestedRecyclerFooter;

  @NonNull
  public final TextView nestedRecyclerTitle;

  /**
   * Bound only as a view. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView nestedRecyclerView;

  private CompositeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nestedRecyclerFooter, @NonNull TextView nestedRecyclerTitle,
      @NonNull RecyclerView nestedRecyclerView) {
    this.rootView = rootView;
    this.nestedRecyclerFooter = nestedRecyclerFooter;
    this.nestedRecyclerTitle = nestedRecyclerTitle;
    this.nestedRecyclerView = nestedRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A method used to inflate the layout and bind its views.
   */
  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false applies parent's layout params without adding the
    // view, so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.composite_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static CompositeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is footer, title, then recycler view. When several are missing, the earliest in this
    // order is reported.
    missingId: {
      id = R.id.nestedRecyclerFooter;
      TextView nestedRecyclerFooter = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerFooter == null) {
        break missingId;
      }

      id = R.id.nestedRecyclerTitle;
      TextView nestedRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.nestedRecyclerView;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after all three children are found.
      return new CompositeLayoutBinding((RelativeLayout) rootView, nestedRecyclerFooter,
          nestedRecyclerTitle, nestedRecyclerView);
    }
    // The resource name for id is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
