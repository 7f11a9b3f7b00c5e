package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

public class StartTest extends AppTestSupport {
    @Test
    public void tabsComeFromTheServerNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);

        assertEquals("News", tabs.getMenu().getItem(0).getTitle().toString());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.navigation_news, nav.getCurrentDestination().getId());

        tabs.setSelectedItemId(R.id.navigation_videos);
        assertEquals(R.id.navigation_videos, nav.getCurrentDestination().getId());
    }

    @Test
    public void withNoServerTheBundledNavigationGivesTheTabs() {
        ApiServer.stopLocal();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
            waitFor(() -> tabs.getMenu().size() > 0);

            Menu menu = tabs.getMenu();
            assertEquals(5, menu.size());
            assertEquals("News", menu.getItem(0).getTitle().toString());
            assertEquals("More", menu.getItem(4).getTitle().toString());
            assertTrue(menu.getItem(0).isChecked());
        } finally {
            ApiServer.startLocal();
        }
    }

    @Test
    public void terminatingTheAppStopsTheRequestQueue() throws Exception {
        RuntimeEnvironment.getApplication().onTerminate();
        boolean[] answered = {false};
        TCCAPI.shared(null).getShowVUDRMToken(token -> answered[0] = true);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(answered[0]);

        // Started again, the queue answers what waited.
        TCCAPI.shared(null).start();
        AccountManager.shared().start();
        waitFor(() -> answered[0]);
    }
}
