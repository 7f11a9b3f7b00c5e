/*
 * Tests RFDTVMessagingService as Robolectric sets it up. A new token must reach ApiServer paired
 * with the signed-in user's email. A story message received while MainActivity runs must navigate
 * to that story only when its viewactive data is "1". The same message over AccountActivity must
 * leave that screen on its prompt.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import apistub.ApiServer;

public class PushTest extends AppTestSupport {
    @Test
    public void aNewTokenIsRegisteredWithTheUsersEmail() {
        AccountManager.shared().setUsername("viewer@example.com");
        // Unique, as the device token the app saved last is not registered again.
        String token = "device-" + System.nanoTime();

        Robolectric.setupService(RFDTVMessagingService.class).onNewToken(token);
        // Registration finishes some time after onNewToken returns, so the test waits for the
        // token to appear in the server's token map, whose values are the emails.
        waitFor(() -> ApiServer.deviceTokens().containsKey(token));
        assertEquals("viewer@example.com", ApiServer.deviceTokens().get(token));
    }

    @Test
    public void aMessageWhileRunningIsPresentedOnlyWhenItAsksTo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        RFDTVMessagingService service = Robolectric.setupService(RFDTVMessagingService.class);

        service.onMessageReceived(storyMessage("0"));
        // With viewactive "0", running the main looper's queued work still leaves the app on the
        // news tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_news, nav.getCurrentDestination().getId());

        service.onMessageReceived(storyMessage("1"));
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.browserFragment);
        // viewdata 3 becomes story 3's URL under the app's configured base URL.
        assertEquals(main.getString(R.string.TCCAPI_baseUrl) + "/news/getstory/3",
                nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }

    @Test
    public void aMessageOverTheAccountScreenLeavesItAsItIs() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        Robolectric.setupService(RFDTVMessagingService.class).onMessageReceived(storyMessage("1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The account screen stays on its prompt even with viewactive "1".
        assertEquals(R.id.accountPromptFragment,
                Navigation.findNavController(account, R.id.account_nav_host_fragment).getCurrentDestination().getId());
    }

    private static RemoteMessage storyMessage(String viewActive) {
        // Viewtype 1 with viewdata 3 is the story message; only viewactive changes between the
        // tests.
        return new RemoteMessage.Builder("x")
                .addData("viewtype", "1")
                .addData("viewdata", "3")
                .addData("viewactive", viewActive)
                .build();
    }
}
