/*
 * Checks what MainActivity does at launch for a known user. After a password reset it sends the
 * user to AccountActivity to sign in again. When opened from a notification, it shows the story
 * that the notification's extras name. The reset is requested by fetching the reset path of the
 * local API directly, outside the app's own request code. Results are read from the activity's
 * started intents, the account screen's field and dialog, and the main NavController.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

public class LaunchCheckTest extends AppTestSupport {
    @Test
    public void aUserWhosePasswordWasResetMustSignInAgain() throws Exception {
        AccountManager.shared().setUsername("viewer@example.com");
        String base = RuntimeEnvironment.getApplication().getString(R.string.TCCAPI_baseUrl);
        // A plain GET on the reset path whose body is read in full, so the request has completed
        // before the app launches.
        try (InputStream answer = new URL(base + "/api/Subscriber/ResetPassword?username=viewer@example.com").openStream()) {
            answer.readAllBytes();
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account screen is started only after an answer arrives, so the test waits for the
        // started intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("reAuthenticationMode", false));

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        // The account screen fills in the stored username and shows the re-verify message once it
        // is open.
        waitFor(() -> dialogMessage() != null);
        NavController nav = Navigation.findNavController(account, R.id.account_nav_host_fragment);
        assertEquals(R.id.accountSignInFragment, nav.getCurrentDestination().getId());
        EditText email = account.findViewById(R.id.accountSigninEmailText);
        assertEquals("viewer@example.com", email.getText().toString());
        assertEquals("To continue please re-verify your account information.", dialogMessage());
    }

    @Test
    public void aNotificationThatLaunchedTheAppOpensItsStory() {
        AccountManager.shared().setUsername("viewer@example.com");
        // With type 1 and data 2, the app opens the browser at the base URL plus /news/getstory/2,
        // with the data as the last path segment.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("viewtype", "1")
                .putExtra("viewdata", "2")
                .putExtra("viewactive", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        waitFor(() -> nav.getCurrentDestination() != null && nav.getCurrentDestination().getId() == R.id.browserFragment);
        assertEquals(main.getString(R.string.TCCAPI_baseUrl) + "/news/getstory/2",
                nav.getCurrentBackStackEntry().getArguments().getString("url"));
        // No other activity is started, so this known user is not sent to sign in.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
