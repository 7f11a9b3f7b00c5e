/*
 * Final step of registration. It collects a password twice and, when both fields are non-empty and
 * equal, asks AccountManager to register the email address that arrived as a navigation argument.
 * The continue button stays disabled while the request is in flight. A mismatch shows a dialog
 * without contacting the service. A failed request shows a failure dialog only if the fragment is
 * still attached.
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

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;

public class AccountCreatePasswordFragment extends Fragment {

    private Button mContinueButton = null;
    private EditText mPwdInput = null;
    private EditText mPwdConfirmInput = null;
    /**
     * Set in onActivityCreated from the navigation arguments. fromBundle throws if the argument is
     * absent or null, so the value is non-null once that has run.
     */
    private String mEmailAddress = null;

    public static AccountCreatePasswordFragment newInstance() {
        return new AccountCreatePasswordFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_create_password, container, false);
        mPwdInput = view.findViewById(R.id.accountCreatePwdText);
        mPwdConfirmInput = view.findViewById(R.id.accountCreatePwdConfirmText);
        mContinueButton = view.findViewById(R.id.accountCreatePwdContinueButton);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { handleContinueButtonClick(); }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be the bundle passed when navigating here, and without an
        // emailAddress entry this throws IllegalArgumentException.
        AccountCreatePasswordFragmentArgs args = AccountCreatePasswordFragmentArgs.fromBundle(getArguments());
        mEmailAddress = args.getEmailAddress();
    }

    private void handleContinueButtonClick() {
        String pwd = mPwdInput.getText().toString();
        String confirm = mPwdConfirmInput.getText().toString();
        // If either field is empty the tap does nothing, not even a message. For example, filling
        // only the first field leaves the screen as it is.
        if (pwd != null && !pwd.isEmpty() && confirm != null && !confirm.isEmpty()) {
            if (pwd.equals(confirm)) {
                // Disabled before the request so a second tap cannot start a second registration.
                // The listener re-enables it on either outcome.
                mContinueButton.setEnabled(false);
                AccountManager am = AccountManager.shared();
                am.registerAccount(mEmailAddress, pwd, new AccountManager.AccMgrVerifyRequestListener() {
                    @Override
                    public void OnRequestDidComplete(boolean isSuccessful) {
                        // Re-enabled before the outcome is checked, so after a failure the user
                        // can retry once the dialog is dismissed.
                        mContinueButton.setEnabled(true);
                        // On success the host is finished with ACCOUNT_RESPONSE_SUCCESS, the
                        // same code sign-in returns. If the fragment has no activity by the time
                        // the callback arrives, nothing happens, on success or failure.
                        if (isSuccessful) {
                            // we're done, navigate out of flow ...
                            Activity hostActivity = getActivity();
                            if (hostActivity != null) {
                                hostActivity.setResult(AppFragmentBase.ACCOUNT_RESPONSE_SUCCESS);
                                hostActivity.finish();
                            }
                        } else if (isAdded()) {
                            handleAccountCreateFailure();
                        }
                    }
                });
            } else {
                // A mismatch never reaches the service, and the button stays enabled so the user
                // can correct the fields and retry.
                handlePasswordDoNotMatch();
            }
        }
    }

    /**
     * Only informs the user. Dismissing it leaves both fields as typed.
     */
    private void handlePasswordDoNotMatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.msg_pwd_no_match);
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * requireContext() throws if the fragment is detached, which is why the caller checks
     * isAdded() first.
     */
    private void handleAccountCreateFailure() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.msg_register_fail);
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }
}
