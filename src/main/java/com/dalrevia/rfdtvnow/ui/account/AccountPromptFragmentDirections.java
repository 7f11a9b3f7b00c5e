/*
 * Static factories for the two argument-free navigation actions that leave the prompt screen. The
 * class is not meant to be instantiated.
 */
package com.dalrevia.rfdtvnow.ui.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

public class AccountPromptFragmentDirections {
    private AccountPromptFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAccountPromptFragmentToAccountSignUpFragment() {
        return new ActionOnlyNavDirections(R.id.action_accountPromptFragment_to_accountSignUpFragment);
    }

    @NonNull
    public static NavDirections actionAccountPromptFragmentToAccountSignInFragment() {
        return new ActionOnlyNavDirections(R.id.action_accountPromptFragment_to_accountSignInFragment);
    }
}
