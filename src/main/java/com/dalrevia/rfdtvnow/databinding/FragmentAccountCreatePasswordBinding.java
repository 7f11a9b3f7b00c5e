/*
 * Holds typed references to the views of the fragment_account_create_password layout: a ScrollView
 * root containing two EditTexts, a prompt TextView and a Button. Both inflate overloads funnel
 * into bind. bind resolves the four children by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. The one-argument inflate
 * returns a detached root that the caller must add to a hierarchy.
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
public final class FragmentAccountCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accountCreatePwdConfirmText;

  @NonNull
  public final Button accountCreatePwdContinueButton;

  @NonNull
  public final TextView accountCreatePwdPrompt;

  @NonNull
  public final EditText accountCreatePwdText;

  /**
   * Only bind calls this constructor, and only after each view has been found, so the final fields
   * are never null.
   */
  private FragmentAccountCreatePasswordBinding(@NonNull ScrollView rootView,
      @NonNull EditText accountCreatePwdConfirmText, @NonNull Button accountCreatePwdContinueButton,
      @NonNull TextView accountCreatePwdPrompt, @NonNull EditText accountCreatePwdText) {
    this.rootView = rootView;
    this.accountCreatePwdConfirmText = accountCreatePwdConfirmText;
    this.accountCreatePwdContinueButton = accountCreatePwdContinueButton;
    this.accountCreatePwdPrompt = accountCreatePwdPrompt;
    this.accountCreatePwdText = accountCreatePwdText;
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
  public static FragmentAccountCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static FragmentAccountCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout params.
    // Attaching happens below through addView, which throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_account_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static FragmentAccountCreatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id just
    // searched. For example, a layout lacking accountCreatePwdPrompt finds the first two views,
    // stops at the third and never searches for accountCreatePwdText.
    missingId: {
      id = R.id.accountCreatePwdConfirmText;
      EditText accountCreatePwdConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatePwdConfirmText == null) {
        break missingId;
      }

      id = R.id.accountCreatePwdContinueButton;
      Button accountCreatePwdContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatePwdContinueButton == null) {
        break missingId;
      }

      id = R.id.accountCreatePwdPrompt;
      TextView accountCreatePwdPrompt = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatePwdPrompt == null) {
        break missingId;
      }

      id = R.id.accountCreatePwdText;
      EditText accountCreatePwdText = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatePwdText == null) {
        break missingId;
      }

      // rootView is cast to ScrollView without a check, so binding a root of another class throws
      // ClassCastException.
      return new FragmentAccountCreatePasswordBinding((ScrollView) rootView,
          accountCreatePwdConfirmText, accountCreatePwdContinueButton, accountCreatePwdPrompt,
          accountCreatePwdText);
    }
    // The numeric id is converted to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
