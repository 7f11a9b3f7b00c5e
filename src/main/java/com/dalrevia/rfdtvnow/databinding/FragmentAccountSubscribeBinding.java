/*
 * Gives typed access to the views of the fragment_account_subscribe layout: a ScrollView root
 * holding an option container, a progress bar and a prompt. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves the three children by id and either returns a
 * binding that holds all of them or throws, naming the first one it could not find. All fields are
 * final, so a binding always refers to the single tree it was built from.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class FragmentAccountSubscribeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountSubscribeOptionContainer;

  @NonNull
  public final ProgressBar accountSubscribeProgress;

  @NonNull
  public final TextView accountSubscribePrompt;

  private FragmentAccountSubscribeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountSubscribeOptionContainer,
      @NonNull ProgressBar accountSubscribeProgress, @NonNull TextView accountSubscribePrompt) {
    this.rootView = rootView;
    this.accountSubscribeOptionContainer = accountSubscribeOptionContainer;
    this.accountSubscribeProgress = accountSubscribeProgress;
    this.accountSubscribePrompt = accountSubscribePrompt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is set, the root is added to
    // parent right after, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.fragment_account_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the throw below, and success returns from
    // inside the block. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.accountSubscribeOptionContainer;
      LinearLayout accountSubscribeOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeOptionContainer == null) {
        break missingId;
      }

      id = R.id.accountSubscribeProgress;
      ProgressBar accountSubscribeProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeProgress == null) {
        break missingId;
      }

      id = R.id.accountSubscribePrompt;
      TextView accountSubscribePrompt = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribePrompt == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentAccountSubscribeBinding((ScrollView) rootView,
          accountSubscribeOptionContainer, accountSubscribeProgress, accountSubscribePrompt);
    }
    // Example: if accountSubscribeProgress is absent, the first lookup succeeds and id becomes
    // R.id.accountSubscribeProgress. The second lookup then returns null, and the message names
    // that id; the prompt is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
