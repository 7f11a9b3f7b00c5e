/*
 * Binds the views of the fragment_account_sign_up layout to typed fields. Either inflate overload
 * builds the view tree from the layout and passes its root to bind. bind looks up the continue
 * button, the email field and the prompt by id and keeps them with the ConstraintLayout root.
 * Because bind throws instead of returning when a view is missing, every field of an existing
 * instance is set.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class FragmentAccountSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountSignUpContinueButton;

  @NonNull
  public final EditText accountSignUpEmailText;

  @NonNull
  public final TextView accountSignUpPrompt;

  private FragmentAccountSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountSignUpContinueButton, @NonNull EditText accountSignUpEmailText,
      @NonNull TextView accountSignUpPrompt) {
    this.rootView = rootView;
    this.accountSignUpContinueButton = accountSignUpContinueButton;
    this.accountSignUpEmailText = accountSignUpEmailText;
    this.accountSignUpPrompt = accountSignUpPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the attach happens in the addView below. The
    // root is therefore added once, and a null parent works as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_account_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSignUpBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed. The lookups run
    // in a fixed order, so if two views are missing, the earlier one is reported.
    int id;
    missingId: {
      id = R.id.accountSignUpContinueButton;
      Button accountSignUpContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSignUpContinueButton == null) {
        break missingId;
      }

      id = R.id.accountSignUpEmailText;
      EditText accountSignUpEmailText = ViewBindings.findChildViewById(rootView, id);
      if (accountSignUpEmailText == null) {
        break missingId;
      }

      id = R.id.accountSignUpPrompt;
      TextView accountSignUpPrompt = ViewBindings.findChildViewById(rootView, id);
      if (accountSignUpPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three ids are present.
      return new FragmentAccountSignUpBinding((ConstraintLayout) rootView,
          accountSignUpContinueButton, accountSignUpEmailText, accountSignUpPrompt);
    }
    // getResourceName returns the package:type/entry form. A missing email field therefore yields
    // a message ending in id/accountSignUpEmailText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
