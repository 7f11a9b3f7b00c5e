/*
 * First screen of the account flow. It offers sign in and sign up, plus links to the privacy
 * policy and terms of use. Sign in and sign up each require the user to accept an agree-to-terms
 * dialog before navigating to the matching screen. When the host is in re-authentication mode, the
 * dialog is skipped and the fragment navigates straight to sign-in from onCreateView, once per
 * fragment instance.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

public class AccountPromptFragment extends AppFragmentBase {

    /**
     * Copied from the host activity on every onCreateView.
     */
    private boolean mIsReauthMode = false;
    // Set once the re-authentication shortcut has gone to sign-in, so that back shows this screen.
    private boolean mDidGoToSignIn = false;

    @NonNull
    public static AccountPromptFragment newInstance() {
        return new AccountPromptFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // intercept for reauthentication ...
        AccountActivity hostActivity = ((AccountActivity) getActivity());
        // Requires the host to be AccountActivity. Any other host makes this cast throw
        // ClassCastException.
        mIsReauthMode = hostActivity.IsReauthenticateMode();
        // In re-authentication mode the user goes straight to sign-in without the terms dialog,
        // once. The view is still inflated and returned below.
        if (mIsReauthMode && !mDidGoToSignIn) {
            mDidGoToSignIn = true;
            navigateToSignIn();
        }

        // inflate UI components ...
        View view = inflater.inflate(R.layout.fragment_account_prompt, container, false);
        Button signInButton           = view.findViewById(R.id.accountPromptSignInButton);
        Button registerButton         = view.findViewById(R.id.accountPromptSignUpButton);
        Button privacyPolicyButton    = view.findViewById(R.id.accountPrivacyPolicyButton);
        Button termsButton            = view.findViewById(R.id.accountTermsButton);

        // wire-up event handlers ...
        signInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleSignInClick();
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handleSignUpClick();
            }
        });
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links go through openInBrowser from AppFragmentBase, with the URLs supplied
                // by RFDTVNow.
                openInBrowser(RFDTVNow.getPrivacyPolicyURL());
            }
        });
        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInBrowser(RFDTVNow.getTermsOfUseURL());
            }
        });

        // return view root ...
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /* onSignInButtonClick */
    private void handleSignInClick() {
        // flag to confirm agreement to terms when signing in ...
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The dialog appears on every tap. Nothing records an earlier agreement, so coming back
        // and tapping again asks again.
        builder.setMessage(R.string.msg_agree_to_terms);
        // Navigation happens only from the positive button. Cancel just closes the dialog and
        // leaves the user on this screen.
        builder.setPositiveButton(R.string.lbl_i_agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                navigateToSignIn();
            }
        });
        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Shared by the terms dialog and the re-authentication shortcut. The action id belongs to the
     * prompt destination, so this must run while the prompt is the current destination, or
     * NavController rejects the action.
     */
    private void navigateToSignIn() {
        NavHostFragment.findNavController(this).navigate(AccountPromptFragmentDirections.actionAccountPromptFragmentToAccountSignInFragment());
    }

    /* onSignUpButtonClick */
    private void handleSignUpClick() {
        // flag to confirm agreement to terms when registering for account ...
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Same agreement dialog as sign-in, differing only in the screen reached on agreement.
        builder.setMessage(R.string.msg_agree_to_terms);
        builder.setPositiveButton(R.string.lbl_i_agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                navigateToSignUp();
            }
        });
        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void navigateToSignUp() {
        // Uses the prompt-to-sign-up action. Unlike sign-in, no mode bypasses the terms dialog on
        // this path.
        NavHostFragment.findNavController(this).navigate(AccountPromptFragmentDirections.actionAccountPromptFragmentToAccountSignUpFragment());
    }
}
