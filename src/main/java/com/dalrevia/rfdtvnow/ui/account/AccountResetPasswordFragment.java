/*
 * Asks AccountManager to send a password-reset email for the typed address, then shows a
 * confirmation dialog whose OK button pops back to the previous screen. An empty address does
 * nothing. The confirmation appears right after the request is issued and does not depend on any
 * response.
 */
package com.dalrevia.rfdtvnow.ui.account;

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

public class AccountResetPasswordFragment extends Fragment {

    private EditText mEmailInput = null;

    public static AccountResetPasswordFragment newInstance() {
        return new AccountResetPasswordFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_reset_password, container, false);
        mEmailInput = view.findViewById(R.id.accountResetPwdEmailText);
        Button resetButton = view.findViewById(R.id.accountResetPwdSendButton);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { handleSendButtonClick(); }
        });
        return view;
    }

    private void handleSendButtonClick() {
        String emailAddress = mEmailInput.getText().toString();
        if (emailAddress != null && !emailAddress.isEmpty()) {
            AccountManager am = AccountManager.shared();
            // Takes no listener, so this fragment learns nothing of the outcome. For example, an
            // unregistered address gets the same message as a registered one.
            am.sendPasswordResetRequest(emailAddress);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setMessage("Please check your email for instructions on how to reset your password.");
            builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Pops back to whichever screen navigated here, which is sign-in when reached
                    // through its reset button.
                    navigateUp();
                }
            });
            builder.create();
            builder.show();
        }
    }

    private void navigateUp() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
