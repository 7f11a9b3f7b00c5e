/*
 * Wraps the navigation from the sign-up screen to the create-password screen together with its
 * single required argument, the email address. The static factory and the setter store the address
 * in a map; getArguments copies it into the Bundle that navigation hands to the destination, and
 * getActionId names the action. Equality and hashing depend only on the address and the action id,
 * so two wrappers for the same address compare equal.
 */
package com.dalrevia.rfdtvnow.ui.account;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AccountSignUpFragmentDirections {
  private AccountSignUpFragmentDirections() {
  }

  @NonNull
  public static ActionAccountSignUpFragmentToAccountCreatePasswordFragment actionAccountSignUpFragmentToAccountCreatePasswordFragment(
      @NonNull String emailAddress) {
    return new ActionAccountSignUpFragmentToAccountCreatePasswordFragment(emailAddress);
  }

  public static class ActionAccountSignUpFragmentToAccountCreatePasswordFragment implements NavDirections {
    /**
     * The constructor is private and only stores through the two null-checked paths, so
     * "emailAddress" is always present after construction.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountSignUpFragmentToAccountCreatePasswordFragment(@NonNull String emailAddress) {
      // A null address fails at once with IllegalArgumentException instead of reaching the
      // destination as a missing argument.
      if (emailAddress == null) {
        throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("emailAddress", emailAddress);
    }

    /**
     * Returns this, so the address can be replaced in a chained call.
     */
    @NonNull
    public ActionAccountSignUpFragmentToAccountCreatePasswordFragment setEmailAddress(
        @NonNull String emailAddress) {
      if (emailAddress == null) {
        throw new IllegalArgumentException("Argument \"emailAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("emailAddress", emailAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing it does not alter the stored address.
      Bundle __result = new Bundle();
      if (arguments.containsKey("emailAddress")) {
        String emailAddress = (String) arguments.get("emailAddress");
        __result.putString("emailAddress", emailAddress);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_accountSignUpFragment_to_accountCreatePasswordFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEmailAddress() {
      return (String) arguments.get("emailAddress");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountSignUpFragmentToAccountCreatePasswordFragment that = (ActionAccountSignUpFragmentToAccountCreatePasswordFragment) object;
      // Both sides have to agree on whether the key is present before their values are compared.
      if (arguments.containsKey("emailAddress") != that.arguments.containsKey("emailAddress")) {
        return false;
      }
      // Compares the values null-safely, so two null addresses count as equal.
      if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With address hash h and action id a, the result is 31 * (31 * 1 + h) + a, which is 961 +
      // 31h + a, matching the fields that equals compares.
      int result = 1;
      result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Only used for display, for example "...(actionId=<id>){emailAddress=<address>}".
      return "ActionAccountSignUpFragmentToAccountCreatePasswordFragment(actionId=" + getActionId() + "){"
          + "emailAddress=" + getEmailAddress()
          + "}";
    }
  }
}
