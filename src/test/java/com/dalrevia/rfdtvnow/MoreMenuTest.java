/*
 * Checks the More tab for a known user, who is set by name on the shared AccountManager before the
 * activity starts. The tab shows two groups and five cards, including Sign Out. A url action must
 * start an external ACTION_VIEW intent. Sign Out must forget the user, return to the news tab, and
 * leave the menu without its Sign Out card when reopened.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.services.AccountManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MoreMenuTest extends AppTestSupport {
    @Test
    public void moreMenuShowsTheGroupsAndSignsOut() {
        // The name is set before the activity is built, so the menu is built with Sign Out.
        AccountManager.shared().setUsername("viewer@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.container);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.navigation_more);
        waitFor(() -> cards(root).size() == 5);

        assertEquals(Arrays.asList("Information", "About"), texts(root, R.id.nestedRecyclerTitle));
        assertEquals(Arrays.asList("Weather", "Market Ticker", "Privacy Policy", "Terms of Use", "Sign Out"),
                cards(root));

        // A url action (99) goes to the external browser.
        assertTrue(tap(root, "Terms of Use"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The terms action's URL is the test base URL plus /terms.
        assertEquals(baseUrl() + "/terms", intent.getDataString());

        // Sign Out forgets the user and leaves the menu; the menu then has no Sign Out.
        assertTrue(tap(root, "Sign Out"));
        assertFalse(AccountManager.shared().haveKnownUser());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // After signing out, the app is on the news tab rather than the More tab.
        assertEquals(R.id.navigation_news, nav.getCurrentDestination().getId());
        tabs.setSelectedItemId(R.id.navigation_more);
        // The menu rebuilds with four cards, the earlier five minus Sign Out.
        waitFor(() -> cards(root).size() == 4);
        assertFalse(cards(root).contains("Sign Out"));
    }
}
