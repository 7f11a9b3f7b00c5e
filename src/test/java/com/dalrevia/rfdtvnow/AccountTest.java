/*
 * Drives AccountActivity through its navigation graph under Robolectric against the local
 * ApiServer: sign-in, sign-up with an email check and password creation, password reset, policy
 * links, re-authentication launches, and answers that arrive after a screen was left. Private
 * helpers open the activity, accept the terms dialog, fill fields and press buttons. Results are
 * then read from the NavController, the latest dialog and the activity's result code. Steps that
 * need a server answer go through waitFor, while local refusals such as empty fields or mismatched
 * passwords are asserted right after the click. Tests that stop the server restart it in finally,
 * so later tests find it running.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import apistub.ApiServer;

public class AccountTest extends AppTestSupport {
    @Test
    public void signInStoresTheUserAndEndsWith11000() {
        // openAgreed taps the prompt button and accepts the terms dialog; the sign-in screen shows
        // only after that.
        AccountActivity activity = openAgreed(R.id.accountPromptSignInButton);
        assertEquals(R.id.accountSignInFragment, nav(activity).getCurrentDestination().getId());

        signIn(activity, "viewer@example.com", "letmein");
        // The activity finishes once the sign-in answer arrives, and 11000 is the result code it
        // sets; sign-up ends with the same code.
        waitFor(activity::isFinishing);

        assertEquals(11000, shadowOf(activity).getResultCode());
        assertEquals("viewer@example.com", AccountManager.shared().getUsername());
        // The tags come from the server's answer for this user, here the single tag plus.
        assertEquals(Collections.singletonList("plus"), AccountManager.shared().getUserAccessTags());
    }

    @Test
    public void failedSignInsShowTheirMessagesAndStoreNothing() {
        AccountActivity activity = openAgreed(R.id.accountPromptSignInButton);
        Button signIn = activity.findViewById(R.id.accountSignInLoginButton);

        // Empty fields are refused with no request and no dialog, and the button stays enabled.
        signIn(activity, "", "");
        assertNull(dialogMessage());
        assertTrue(signIn.isEnabled());

        // A wrong password for an existing account and an unknown account show different messages;
        // closing the first dialog with its negative button enables the button again.
        signIn(activity, "viewer@example.com", "wrong");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.msg_login_fail_do_reset), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(signIn.isEnabled());

        signIn(activity, "nobody@example.com", "letmein");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.msg_login_fail), dialogMessage());
        // After a failed sign-in no user is stored and the screen stays open.
        assertFalse(AccountManager.shared().haveKnownUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpChecksTheEmailAndPasswordsThenRegisters() {
        AccountActivity activity = openAgreed(R.id.accountPromptSignUpButton);
        NavController nav = nav(activity);
        assertEquals(R.id.accountSignUpFragment, nav.getCurrentDestination().getId());

        // An email the server already holds is refused with a dialog, and the screen stays on
        // sign-up.
        enterEmailAndContinue(activity, "viewer@example.com");
        waitFor(() -> dialogMessage() != null);
        assertEquals(activity.getString(R.string.msg_email_not_available), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        enterEmailAndContinue(activity, "new@example.com");
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.accountCreatePasswordFragment);
        // The accepted email reaches the password screen as its emailAddress argument.
        assertEquals("new@example.com", nav.getCurrentBackStackEntry().getArguments().getString("emailAddress"));

        // Mismatched passwords are caught without a request, so the dialog is read with no wait.
        createPassword(activity, "secret1", "secret2");
        assertEquals(activity.getString(R.string.msg_pwd_no_match), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Matching passwords register the account, store the new username and finish the activity.
        createPassword(activity, "secret1", "secret1");
        waitFor(activity::isFinishing);
        assertEquals(11000, shadowOf(activity).getResultCode());
        assertEquals("new@example.com", AccountManager.shared().getUsername());
    }

    @Test
    public void passwordResetIsRequestedConfirmedAndReturnsToSignIn() {
        AccountActivity activity = openAgreed(R.id.accountPromptSignInButton);
        activity.findViewById(R.id.accountSignInResetPwdButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = nav(activity);
        assertEquals(R.id.accountResetPasswordFragment, nav.getCurrentDestination().getId());

        ((EditText) activity.findViewById(R.id.accountResetPwdEmailText)).setText("viewer@example.com");
        activity.findViewById(R.id.accountResetPwdSendButton).performClick();
        // The confirmation dialog shows straight after the click; its positive button returns to
        // sign-in.
        assertEquals("Please check your email for instructions on how to reset your password.", dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.accountSignInFragment, nav.getCurrentDestination().getId());

        // the service now asks that user to sign in again
        AccountManager.shared().setUsername("viewer@example.com");
        waitForAccess(-4);
    }

    @Test
    public void privacyPolicyAndTermsOpenTheConfiguredUrls() {
        AccountActivity activity = open();
        activity.findViewById(R.id.accountPrivacyPolicyButton).performClick();
        // Each button starts an ACTION_VIEW intent for its URL string resource;
        // getNextStartedActivity takes the intent off the queue, so the second read sees only the
        // terms intent.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());

        activity.findViewById(R.id.accountTermsButton).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.terms_of_use_url), terms.getDataString());
    }

    @Test
    public void usernameIsFreeOnlyWithoutAnAccountAnswer() {
        boolean[] free = new boolean[1];
        boolean[] answered = {false};

        // an account waiting for a new sign-in (-4) is still taken
        AccountManager.shared().sendPasswordResetRequest("viewer@example.com");
        AccountManager.shared().setUsername("viewer@example.com");
        waitForAccess(-4);
        AccountManager.shared().signOut();
        AccountManager.shared().checkUsernameAvailability("viewer@example.com", valid -> {
            free[0] = valid;
            answered[0] = true;
        });
        waitFor(() -> answered[0]);
        assertFalse(free[0]);

        // no answer from the service counts as free
        ApiServer.stopLocal();
        // The server is restarted in finally, so a failed assertion cannot leave it stopped for
        // later tests.
        try {
            // answered is reset so the wait below counts only the second callback.
            answered[0] = false;
            AccountManager.shared().checkUsernameAvailability("viewer@example.com", valid -> {
                free[0] = valid;
                answered[0] = true;
            });
            waitFor(() -> answered[0]);
            assertTrue(free[0]);
        } finally {
            ApiServer.startLocal();
        }
    }

    @Test
    public void reAuthenticationGoesToSignInOnceAndLastsOneLaunch() {
        Intent reAuthentication = new Intent(RFDTVNow.getAppContext(), AccountActivity.class)
                .putExtra("reAuthenticationMode", true);
        // reAuthenticationMode opens the graph directly at sign-in instead of the prompt.
        AccountActivity first = Robolectric.buildActivity(AccountActivity.class, reAuthentication).setup().get();
        assertEquals(R.id.accountSignInFragment, nav(first).getCurrentDestination().getId());

        // back leads to the prompt, which stays
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.accountPromptFragment, nav(first).getCurrentDestination().getId());

        // A later launch without the extra opens at the prompt again, so the mode does not carry
        // over.
        assertEquals(R.id.accountPromptFragment, nav(open()).getCurrentDestination().getId());
    }

    @Test
    public void answersArrivingAfterTheUserWentBackShowNothing() {
        // Three separate activities, each left on a different screen: sign-in, sign-up, and
        // password creation reached through a free email.
        AccountActivity signIn = openAgreed(R.id.accountPromptSignInButton);
        AccountActivity signUp = openAgreed(R.id.accountPromptSignUpButton);
        AccountActivity createPassword = openAgreed(R.id.accountPromptSignUpButton);
        enterEmailAndContinue(createPassword, "new@example.com");
        waitFor(() -> nav(createPassword).getCurrentDestination().getId() == R.id.accountCreatePasswordFragment);

        // with no service each request fails; each screen is left before its answer arrives
        ApiServer.stopLocal();
        try {
            signIn(signIn, "viewer@example.com", "letmein");
            goBack(signIn);
            enterEmailAndContinue(signUp, "viewer@example.com");
            goBack(signUp);
            createPassword(createPassword, "secret1", "secret1");
            goBack(createPassword);

            // Three log entries whose tag starts with the TCCAPI prefix mark the three failed
            // requests as answered; only then is it sure that none of them showed a dialog or
            // moved a screen.
            waitFor(() -> ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("TCCAPI ")).count() == 3);
            assertNull(dialogMessage());
            // Back from sign-up reached the prompt, back from password creation reached sign-up,
            // and the late failures left both there.
            assertEquals(R.id.accountPromptFragment, nav(signUp).getCurrentDestination().getId());
            assertEquals(R.id.accountSignUpFragment, nav(createPassword).getCurrentDestination().getId());
        } finally {
            ApiServer.startLocal();
        }
    }

    /** The account screen as the sign-up gate opens it, with no extras. */
    private static AccountActivity open() {
        // An intent with no extras, so the graph starts at the prompt.
        Intent intent = new Intent(RFDTVNow.getAppContext(), AccountActivity.class);
        return Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
    }

    /** Opens the account screen, taps a prompt button and agrees to the terms. */
    private static AccountActivity openAgreed(int buttonId) {
        AccountActivity activity = open();
        activity.findViewById(buttonId).performClick();
        // Each prompt button first asks for agreement to the terms; the positive button accepts
        // and moves on.
        assertEquals(activity.getString(R.string.msg_agree_to_terms), dialogMessage());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    /**
     * Asks checkaccess for the known user until it answers expected: a request sent without a
     * listener reaches the service on its own thread.
     */
    private static void waitForAccess(int expected) {
        // access holds the latest status, and asking keeps a single check outstanding, so a poll
        // round sends a new check only after the previous one has answered.
        int[] access = {0};
        boolean[] asking = {false};
        waitFor(() -> {
            if (!asking[0]) {
                asking[0] = true;
                AccountManager.shared().checkAccessStatus((result, flag) -> {
                    access[0] = result;
                    asking[0] = false;
                });
            }
            // True only once a check reports the expected status; otherwise waitFor fails when it
            // runs out of time.
            return access[0] == expected;
        });
    }

    private static NavController nav(AccountActivity activity) {
        return Navigation.findNavController(activity, R.id.account_nav_host_fragment);
    }

    /** Presses back and leaves the screen at once, before any queued answer is delivered. */
    private static void goBack(AccountActivity activity) {
        activity.onBackPressed();
        // Running the child fragment manager's pending transactions applies the back step now, so
        // the fragment is gone before any answer is delivered on the main looper.
        activity.getSupportFragmentManager().findFragmentById(R.id.account_nav_host_fragment)
                .getChildFragmentManager().executePendingTransactions();
    }

    private static void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs the work the click posted, such as navigation, before the
        // test reads the state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(AccountActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.accountSigninEmailText)).setText(email);
        ((EditText) activity.findViewById(R.id.accountSigninPwdText)).setText(password);
        // No wait here, so callers can check local refusals at once and wait for server answers
        // themselves.
        activity.findViewById(R.id.accountSignInLoginButton).performClick();
    }

    private static void enterEmailAndContinue(AccountActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.accountSignUpEmailText)).setText(email);
        activity.findViewById(R.id.accountSignUpContinueButton).performClick();
    }

    private static void createPassword(AccountActivity activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.accountCreatePwdText)).setText(password);
        ((EditText) activity.findViewById(R.id.accountCreatePwdConfirmText)).setText(confirm);
        activity.findViewById(R.id.accountCreatePwdContinueButton).performClick();
    }
}
