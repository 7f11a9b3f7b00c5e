/*
 * Static factory for the single argument-free action leaving sign-in, which goes to the
 * reset-password screen. The class is not meant to be instantiated.
 */
package com.dalrevia.rfdtvnow.ui.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

public class AccountSignInFragmentDirections {
    private AccountSignInFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAccountSignInFragmentToAccountResetPasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_accountSignInFragment_to_accountResetPasswordFragment);
    }
}
