/*
 * Carries the navigation argument for the create-password screen, a single non-null email address
 * stored in a raw map under the key emailAddress. fromBundle reads and checks it from a Bundle,
 * and toBundle writes it back. Builder creates or copies an instance and changes the address.
 * equals, hashCode and toString look only at that one key.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountCreatePasswordFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. The only key ever stored is emailAddress, always with a
     * String value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private AccountCreatePasswordFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AccountCreatePasswordFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AccountCreatePasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountCreatePasswordFragmentArgs __result = new AccountCreatePasswordFragmentArgs();
        // Sets the class loader before reading so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(AccountCreatePasswordFragmentArgs.class.getClassLoader());
        // Presence and non-null are checked separately. A missing key and a key mapped to null
        // both throw IllegalArgumentException, each with its own message.
        if (bundle.containsKey("emailAddress")) {
            String emailAddress;
            emailAddress = bundle.getString("emailAddress");
            if (emailAddress == null) {
                throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("emailAddress", emailAddress);
        } else {
            throw new IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmailAddress() {
        return (String) arguments.get("emailAddress");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Guards against an empty map. Every instance produced through fromBundle or Builder holds
        // the key, so in practice the address is always written.
        if (arguments.containsKey("emailAddress")) {
            String emailAddress = (String) arguments.get("emailAddress");
            __result.putString("emailAddress", emailAddress);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AccountCreatePasswordFragmentArgs that = (AccountCreatePasswordFragmentArgs) object;
        // Comparing key presence first makes two instances that both lack the key equal, and makes
        // one with the key and one without it unequal.
        if (arguments.containsKey("emailAddress") != that.arguments.containsKey("emailAddress")) {
            return false;
        }
        if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1 and folds in the address hash times 31, consistent with equals. Equal
        // addresses give equal hashes, and a null address contributes 0.
        result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountCreatePasswordFragmentArgs{"
                + "emailAddress=" + getEmailAddress()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(AccountCreatePasswordFragmentArgs original) {
            // Copies into the builder's own map, so later setEmailAddress calls on the builder
            // leave original unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String emailAddress) {
            if (emailAddress == null) {
                throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("emailAddress", emailAddress);
        }

        @NonNull
        public AccountCreatePasswordFragmentArgs build() {
            // The constructor copies the builder's map, so calling setEmailAddress after build
            // leaves the built instance unchanged.
            AccountCreatePasswordFragmentArgs result = new AccountCreatePasswordFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setEmailAddress(@NonNull String emailAddress) {
            if (emailAddress == null) {
                throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("emailAddress", emailAddress);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getEmailAddress() {
            return (String) arguments.get("emailAddress");
        }
    }
}
