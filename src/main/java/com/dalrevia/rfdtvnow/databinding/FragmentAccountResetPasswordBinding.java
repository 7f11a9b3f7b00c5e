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

/**
 * A class used to bind the views of a layout.
 */
public final class FragmentAccountResetPasswordBinding implements ViewBinding {
  /**
   * Root of fragment_account_reset_password. It must be a ConstraintLayout, or the cast in bind
   * fails after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after bind, since bind throws instead of constructing a partial binding.
   */
  @NonNull
  public final EditText accountResetPwdEmailText;

  @NonNull
  public final TextView accountResetPwdPromptLabel;

  @NonNull
  public final Button accountResetPwdSendButton;

  /**
   * Private. The only way in is bind, which guarantees all three views were found.
   */
  private FragmentAccountResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText accountResetPwdEmailText, @NonNull TextView accountResetPwdPromptLabel,
      @NonNull Button accountResetPwdSendButton) {
    this.rootView = rootView;
    this.accountResetPwdEmailText = accountResetPwdEmailText;
    this.accountResetPwdPromptLabel = accountResetPwdPromptLabel;
    this.accountResetPwdSendButton = accountResetPwdSendButton;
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
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A method used to inflate the layout, optionally
   * attach it to a parent, and bind its views.
   */
  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is not added here, so bind receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.fragment_account_reset_password, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A method used to bind the views of an already inflated layout root.
   */
  @NonNull
  public static FragmentAccountResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run email text, prompt label, then send button. If several are missing, the earliest
    // is the one named.
    missingId: {
      id = R.id.accountResetPwdEmailText;
      EditText accountResetPwdEmailText = ViewBindings.findChildViewById(rootView, id);
      if (accountResetPwdEmailText == null) {
        break missingId;
      }

      id = R.id.accountResetPwdPromptLabel;
      TextView accountResetPwdPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountResetPwdPromptLabel == null) {
        break missingId;
      }

      id = R.id.accountResetPwdSendButton;
      Button accountResetPwdSendButton = ViewBindings.findChildViewById(rootView, id);
      if (accountResetPwdSendButton == null) {
        break missingId;
      }

      // A view found under one of these IDs but of a different type fails with ClassCastException
      // at its assignment, before this line is reached.
      return new FragmentAccountResetPasswordBinding((ConstraintLayout) rootView,
          accountResetPwdEmailText, accountResetPwdPromptLabel, accountResetPwdSendButton);
    }
    // On failure id still holds the ID that failed, which becomes a name like
    // package:id/accountResetPwdSendButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
