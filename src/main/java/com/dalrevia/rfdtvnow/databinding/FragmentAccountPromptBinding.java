/*
 * Binds the fragment_account_prompt layout, a ConstraintLayout root with eight required children:
 * four Buttons, three TextViews and a LinearLayout. The inflate overloads create the view tree and
 * hand its root to bind. bind may also be called directly on a root inflated elsewhere. bind
 * checks the eight ids one after another and builds the binding only after all are resolved, so a
 * caller holding an instance can use any field without null checks.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

/**
 * A class used to bind the views of a layout.
 */
public final class FragmentAccountPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountPrivacyPolicyButton;

  @NonNull
  public final TextView accountPromptDetailLabel;

  @NonNull
  public final Button accountPromptSignInButton;

  @NonNull
  public final TextView accountPromptSignInLabel;

  @NonNull
  public final Button accountPromptSignUpButton;

  @NonNull
  public final TextView accountPromptTitleLabel;

  @NonNull
  public final LinearLayout accountPromtNewUserSection;

  @NonNull
  public final Button accountTermsButton;

  /**
   * Takes the root plus the eight children in the same order that bind finds them. Because it is
   * private, a binding cannot be built around views that bind did not look up.
   */
  private FragmentAccountPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountPrivacyPolicyButton, @NonNull TextView accountPromptDetailLabel,
      @NonNull Button accountPromptSignInButton, @NonNull TextView accountPromptSignInLabel,
      @NonNull Button accountPromptSignUpButton, @NonNull TextView accountPromptTitleLabel,
      @NonNull LinearLayout accountPromtNewUserSection, @NonNull Button accountTermsButton) {
    this.rootView = rootView;
    this.accountPrivacyPolicyButton = accountPrivacyPolicyButton;
    this.accountPromptDetailLabel = accountPromptDetailLabel;
    this.accountPromptSignInButton = accountPromptSignInButton;
    this.accountPromptSignInLabel = accountPromptSignInLabel;
    this.accountPromptSignUpButton = accountPromptSignUpButton;
    this.accountPromptTitleLabel = accountPromptTitleLabel;
    this.accountPromtNewUserSection = accountPromtNewUserSection;
    this.accountTermsButton = accountTermsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A method used to inflate the layout and bind its views.
   */
  @NonNull
  public static FragmentAccountPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static FragmentAccountPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. When attachToParent is true the
    // root is then added by addView, and a null parent in that case causes a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static FragmentAccountPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every missing view one shared error path: each check assigns id
    // first, then breaks out on null. If the first five views resolve but accountPromptTitleLabel
    // does not, id is left holding R.id.accountPromptTitleLabel. The two remaining lookups are
    // skipped, and the message names that label.
    missingId: {
      id = R.id.accountPrivacyPolicyButton;
      Button accountPrivacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPrivacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.accountPromptDetailLabel;
      TextView accountPromptDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptDetailLabel == null) {
        break missingId;
      }

      id = R.id.accountPromptSignInButton;
      Button accountPromptSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptSignInButton == null) {
        break missingId;
      }

      id = R.id.accountPromptSignInLabel;
      TextView accountPromptSignInLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptSignInLabel == null) {
        break missingId;
      }

      id = R.id.accountPromptSignUpButton;
      Button accountPromptSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptSignUpButton == null) {
        break missingId;
      }

      id = R.id.accountPromptTitleLabel;
      TextView accountPromptTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptTitleLabel == null) {
        break missingId;
      }

      // This is the only lookup that expects a LinearLayout. The view with this id must be that
      // class or a subclass, or the assignment raises ClassCastException.
      id = R.id.accountPromtNewUserSection;
      LinearLayout accountPromtNewUserSection = ViewBindings.findChildViewById(rootView, id);
      if (accountPromtNewUserSection == null) {
        break missingId;
      }

      id = R.id.accountTermsButton;
      Button accountTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (accountTermsButton == null) {
        break missingId;
      }

      // The root is cast without a check, so this method expects the layout's top-level view to be
      // a ConstraintLayout.
      return new FragmentAccountPromptBinding((ConstraintLayout) rootView,
          accountPrivacyPolicyButton, accountPromptDetailLabel, accountPromptSignInButton,
          accountPromptSignInLabel, accountPromptSignUpButton, accountPromptTitleLabel,
          accountPromtNewUserSection, accountTermsButton);
    }
    // getResourceName maps the leftover id to its full resource name, which the
    // NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
