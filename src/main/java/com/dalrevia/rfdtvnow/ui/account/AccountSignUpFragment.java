/*
 * Drives the first sign-up step: the user enters an email address and taps continue, which asks
 * the shared AccountManager whether that name is available. While the check runs, the continue
 * button stays disabled. An available name moves to the password screen with the address as a
 * navigation argument. An unavailable name shows a dialog whose OK button re-enables the button so
 * the user can try another address.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.services.AccountManager;

public class AccountSignUpFragment extends Fragment {

    /**
     * Both views are looked up in onCreateView; the click handler reads the text field and toggles
     * the button.
     */
    private Button      mContinueButton = null;
    private EditText    mEmailInput = null;

    public static AccountSignUpFragment newInstance() {
        return new AccountSignUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_account_sign_up, container, false);
        mEmailInput = rootView.findViewById(R.id.accountSignUpEmailText);
        mContinueButton = rootView.findViewById(R.id.accountSignUpContinueButton);
        // Taps go to handleContinueButtonClick, which owns the validation and the request.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContinueButtonClick();
            }
        });
        return rootView;
    }

    private void handleContinueButtonClick() {
        final String emailAddress = mEmailInput.getText().toString();

        // An empty field does nothing: no request is sent and no message is shown.
        if (emailAddress == null || emailAddress.isEmpty())
            return;

        // Disabling before the asynchronous check stops repeated taps from starting overlapping
        // requests. Only the OK button of the unavailable-name dialog turns it back on; the
        // success path leaves it disabled while navigating away.
        mContinueButton.setEnabled(false);
        AccountManager.shared().checkUsernameAvailability(emailAddress, new AccountManager.AccMgrVerifyRequestListener() {
            @Override
            public void OnRequestDidComplete(boolean isSuccessful) {
                // The user may have left this screen while the check ran.
                if (!isAdded()) {
                    return;
                }
                // A true result means the name is free to use.
                if (isSuccessful) {
                    // Continue with Account Creation
                    continueSubscribe(emailAddress);
                } else {
                    // Show Error that Username is not available
                    handleUsernameNotAvailable();
                }
            }
        });
    }

    private void continueSubscribe(String userName) {
        // The email travels as the "emailAddress" argument of the navigation action.
        NavController navController = NavHostFragment.findNavController(AccountSignUpFragment.this);
        AccountSignUpFragmentDirections.ActionAccountSignUpFragmentToAccountCreatePasswordFragment fragmentDirections =
                AccountSignUpFragmentDirections.actionAccountSignUpFragmentToAccountCreatePasswordFragment(userName);
        navController.navigate(fragmentDirections);
    }

    /**
     * Reached only after the isAdded check, so requireContext has a context to return here.
     */
    private void handleUsernameNotAvailable() {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(R.string.msg_email_not_available);
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContinueButton.setEnabled(true);
                dialog.dismiss();
            }
        });

        // 3. Get the AlertDialog from create()
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
