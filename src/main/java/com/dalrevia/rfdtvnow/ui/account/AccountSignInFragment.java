/*
 * Signs a subscriber in with email and password through AccountManager and, on success, finishes
 * the host activity with a success result. In re-authentication mode, read from the host at view
 * creation, onStart prefills the email with the stored username and shows a notice asking the user
 * to re-verify. A failure shows either a plain message or one offering a reset, chosen by a flag
 * in the response. The sign-in button stays disabled until the user answers that dialog. The reset
 * button navigates to the reset screen.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.AccountResponse;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

public class AccountSignInFragment extends Fragment {

    /**
     * Kept as a field because the request flow and the failure dialogs toggle its enabled state.
     */
    private Button mSignInButton = null;
    private Button mResetPwdButton = null;
    private EditText mEmailInput = null;
    private EditText mPasswordInput = null;
    /**
     * Captured from the host in onCreateView and read in onStart, so it reflects the mode at the
     * time the view was created.
     */
    private boolean mIsReauthMode = false;

    public static AccountSignInFragment newInstance() {
        return new AccountSignInFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AccountActivity hostActivity = ((AccountActivity) getActivity());
        // Same precondition as the prompt: the host must be AccountActivity, or the cast throws.
        mIsReauthMode = hostActivity.IsReauthenticateMode();

        View view = inflater.inflate(R.layout.fragment_account_sign_in, container, false);
        mEmailInput = view.findViewById(R.id.accountSigninEmailText);
        mPasswordInput = view.findViewById(R.id.accountSigninPwdText);
        mSignInButton = view.findViewById(R.id.accountSignInLoginButton);
        mResetPwdButton = view.findViewById(R.id.accountSignInResetPwdButton);

        // wire-up event handlers ...
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSignInClick();
            }
        });
        mResetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { handlePasswordResetClick();
            }
        });

        // return view root ...
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, for example after returning from
        // the reset screen. In re-authentication mode the email is refilled and the notice shown
        // again each time.
        if (mIsReauthMode) {
            // update UI to show pre-wired account information ...
            AccountManager am = AccountManager.shared();
            String username = am.getUsername();
            // Overwrites whatever is already in the field, including edits made before the
            // fragment restarted.
            mEmailInput.setText(username);

            // prompt to continue account authentication ...
            promptToReAuthenticate();
        }
    }

    private void promptToReAuthenticate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Only informs the user. OK just dismisses it, and the user still signs in with the normal
        // button.
        builder.setMessage("To continue please re-verify your account information.");
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void handleSignInClick() {
        String email = mEmailInput.getText().toString();
        String pwd = mPasswordInput.getText().toString();
        // An empty email or password ignores the tap without any message.
        if (email != null && !email.isEmpty() && pwd != null && !pwd.isEmpty()) {
            // disable UI while performing login ...
            mSignInButton.setEnabled(false);
            AccountManager am = AccountManager.shared();
            am.authenticateSubscriber(email, pwd,
                    new AccountManager.AccMgrRequestListener() {
                        @Override
                        public void OnRequestDidComplete(int authenticationResult, int shouldPromptToReset) {
                            // Success needs both a known user afterwards and a success result.
                            // Any other combination counts as a failure.
                            if (am.haveKnownUser() && (authenticationResult == AccountResponse.AccountAccessResponseType.success)) {
                                // successful, close up the view and return to main activity ...
                                handleLoginSuccess();
                            } else if (isAdded()) {
                                // Shown only while the user is still on this screen. The
                                // passwordResetRequired flag picks the dialog that offers a
                                // reset. Any other value gives the plain failure message.
                                if (shouldPromptToReset == AccountResponse.AccountResponseFlag.passwordResetRequired) {
                                    // failed login attempt with prompt to reset password ...
                                    handleLoginFailureWithPrompt();
                                } else {
                                    // basic login failure, display message to user ...
                                    handleLoginFailure();
                                }
                            }
                        }
                    });
        }
    }

    private void handlePasswordResetClick() {
        // Used both by the reset button and by the reset choice in the failure dialog.
        NavHostFragment.findNavController(this).navigate(AccountSignInFragmentDirections.actionAccountSignInFragmentToAccountResetPasswordFragment());
    }

    private void handleLoginFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.msg_login_fail);
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The button is re-enabled here, from the dialog's button, and not in the request
                // callback.
                mSignInButton.setEnabled(true);
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void handleLoginFailureWithPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.msg_login_fail_do_reset);
        builder.setPositiveButton(R.string.label_reset_pwd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Choosing reset also re-enables the button, then navigates with the same action
                // the reset button uses.
                mSignInButton.setEnabled(true);
                dialog.dismiss();
                handlePasswordResetClick();
            }
        });
        builder.setNegativeButton(R.string.label_try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Try again only closes the dialog, and the typed email and password stay in place
                // for another attempt.
                mSignInButton.setEnabled(true);
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void handleLoginSuccess() {
        Activity hostActivity = getActivity();
        // getActivity() is null if the fragment was detached before the callback arrived, and then
        // no result is delivered.
        if (hostActivity != null) {
            // The same result the registration screen returns on success. The close menu item
            // returns ACCOUNT_RESPONSE_FAILED.
            hostActivity.setResult(AppFragmentBase.ACCOUNT_RESPONSE_SUCCESS);
            hostActivity.finish();
        }
    }
}
