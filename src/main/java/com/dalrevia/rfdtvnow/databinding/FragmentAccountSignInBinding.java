/*
 * Exposes the views of the fragment_account_sign_in layout: a ScrollView root holding two
 * EditTexts, two Buttons and a TextView. inflate creates the tree without attaching it in the
 * inflater call, optionally adds it to the parent afterwards, and then calls bind. bind resolves
 * the five ids in order and either returns a binding or throws on the first missing one.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class FragmentAccountSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button accountSignInLoginButton;

  @NonNull
  public final Button accountSignInResetPwdButton;

  @NonNull
  public final TextView accountSignInResetPwdPromptLabel;

  @NonNull
  public final EditText accountSigninEmailText;

  @NonNull
  public final EditText accountSigninPwdText;

  /**
   * Receives views that bind has already verified. Keeping the constructor private prevents a
   * binding with null fields.
   */
  private FragmentAccountSignInBinding(@NonNull ScrollView rootView,
      @NonNull Button accountSignInLoginButton, @NonNull Button accountSignInResetPwdButton,
      @NonNull TextView accountSignInResetPwdPromptLabel, @NonNull EditText accountSigninEmailText,
      @NonNull EditText accountSigninPwdText) {
    this.rootView = rootView;
    this.accountSignInLoginButton = accountSignInLoginButton;
    this.accountSignInResetPwdButton = accountSignInResetPwdButton;
    this.accountSignInResetPwdPromptLabel = accountSignInResetPwdPromptLabel;
    this.accountSigninEmailText = accountSigninEmailText;
    this.accountSigninPwdText = accountSigninPwdText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * A method used to inflate the layout and bind its views.
   */
  @NonNull
  public static FragmentAccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static FragmentAccountSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than passed to the inflater. A true
    // flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static FragmentAccountSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that, after a break, it names the missing view. For
    // example, a layout without accountSigninEmailText passes the first three checks, breaks at
    // the fourth and never looks for accountSigninPwdText.
    missingId: {
      id = R.id.accountSignInLoginButton;
      Button accountSignInLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSignInLoginButton == null) {
        break missingId;
      }

      id = R.id.accountSignInResetPwdButton;
      Button accountSignInResetPwdButton = ViewBindings.findChildViewById(rootView, id);
      if (accountSignInResetPwdButton == null) {
        break missingId;
      }

      id = R.id.accountSignInResetPwdPromptLabel;
      TextView accountSignInResetPwdPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountSignInResetPwdPromptLabel == null) {
        break missingId;
      }

      id = R.id.accountSigninEmailText;
      EditText accountSigninEmailText = ViewBindings.findChildViewById(rootView, id);
      if (accountSigninEmailText == null) {
        break missingId;
      }

      id = R.id.accountSigninPwdText;
      EditText accountSigninPwdText = ViewBindings.findChildViewById(rootView, id);
      if (accountSigninPwdText == null) {
        break missingId;
      }

      // The ScrollView cast is unchecked, so binding a root of another class throws
      // ClassCastException instead of returning.
      return new FragmentAccountSignInBinding((ScrollView) rootView, accountSignInLoginButton,
          accountSignInResetPwdButton, accountSignInResetPwdPromptLabel, accountSigninEmailText,
          accountSigninPwdText);
    }
    // The missing id is turned into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
