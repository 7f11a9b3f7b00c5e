/*
 * Checks the app's startup under Robolectric. The bottom tabs are built from the navigation the
 * local API server returns, and with that server stopped the menu still gets five tabs from News
 * to More. Terminating the application ends the shared request queue's dispatcher threads. The
 * second and third tests change process-wide state (the server, the queue) and put it back in
 * finally blocks, so later tests find the server answering and the services started.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.volley.RequestQueue;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

public class StartTest extends AppTestSupport {
    @Test
    public void tabsComeFromTheServerNavigation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        // Titles are read only once the menu has items. Item 0 and the current destination are
        // checked together: both the first tab and the NavController's current screen must be the
        // news one.
        waitFor(() -> tabs.getMenu().size() > 0);

        assertEquals("News", tabs.getMenu().getItem(0).getTitle().toString());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.navigation_news, nav.getCurrentDestination().getId());

        // Selecting a tab has to move the NavController, which shows the tabs are wired to
        // navigation rather than only drawn.
        tabs.setSelectedItemId(R.id.navigation_videos);
        assertEquals(R.id.navigation_videos, nav.getCurrentDestination().getId());
    }

    @Test
    public void withNoServerTheBundledNavigationGivesTheTabs() {
        // With the server stopped the navigation request gets no answer. The menu must still fill
        // with five items and have the first one checked.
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
            // Restarting in finally keeps the server up for the rest of the run even when an
            // assertion above fails.
            ApiServer.startLocal();
        }
    }

    @Test
    public void terminatingTheAppStopsTheRequestQueue() throws Exception {
        // The queue is read from TCCAPI.shared(null) after termination. Reflection is used because
        // mRequestQueue and Volley's dispatcher fields are private.
        RuntimeEnvironment.getApplication().onTerminate();
        try {
            // The queue's dispatcher threads end once it is stopped; a restarted queue has new ones.
            RequestQueue queue = (RequestQueue) field(TCCAPI.class, "mRequestQueue").get(TCCAPI.shared(null));
            List<Thread> dispatchers = new ArrayList<>(Arrays.asList((Thread[]) field(RequestQueue.class, "mDispatchers").get(queue)));
            dispatchers.add((Thread) field(RequestQueue.class, "mCacheDispatcher").get(queue));
            for (Thread dispatcher : dispatchers) {
                // join waits at most 5 seconds for each thread (the network dispatchers plus the
                // cache dispatcher). A thread still alive after that fails the test.
                dispatcher.join(5000);
                assertFalse(dispatcher.isAlive());
            }
        } finally {
            // Both singletons are started again in finally, so tests run after this one find them
            // started even if an assertion failed.
            TCCAPI.shared(null).start();
            AccountManager.shared().start();
        }
    }

    /**
     * Looks up a field declared on the type itself (not an inherited one) and opens it for
     * reflective reads. A name the type does not declare throws NoSuchFieldException and fails the
     * test.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
