/*
 * Tests the News screen, which shows without selecting a tab. Stories show as five cards with a
 * Breaking callout on the first, an outside story leaves for the external browser, and others open
 * in the in-app browser. With the local ApiServer stopped, a "News not available." dialog appears
 * instead. Toolbar search filters the cards, and closing it brings all five back.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import apistub.ApiServer;

public class NewsTest extends AppTestSupport {
    @Test
    public void storiesShowAsCardsAndOpenInTheirBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.container);
        waitFor(() -> cards(root).size() == 5);

        assertEquals("Storm damage reported across the plains", cards(root).get(0));
        // Each card has a callout view; the first reads Breaking and the other four are empty.
        assertEquals(Arrays.asList("Breaking", "", "", "", ""), texts(root, R.id.cardCallOut));

        // Source 99 is an outside story: the external browser shows it.
        assertTrue(tap(root, "Farm bill hearing set for next month"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Story 4's URL goes out in an ACTION_VIEW intent rather than to an in-app screen.
        assertEquals(baseUrl() + "/news/getstory/4", intent.getDataString());

        assertTrue(tap(root, "Cattle prices climb for a third week"));
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.browserFragment, nav.getCurrentDestination().getId());
        // Story 2 opens in the in-app browser, which receives its URL as the url argument.
        assertEquals(baseUrl() + "/news/getstory/2", nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }

    @Test
    public void noStoriesShowsNotAvailable() {
        // Stopping the server makes the news request fail; the finally block restarts it so later
        // tests find it running.
        ApiServer.stopLocal();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> dialogMessage() != null);

            assertEquals("News not available.", dialogMessage());
            // No cards are left behind the dialog.
            assertTrue(cards(activity.findViewById(R.id.container)).isEmpty());
        } finally {
            ApiServer.startLocal();
        }
    }

    @Test
    public void searchShowsMatchesAndClosingShowsAllAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.container);
        waitFor(() -> cards(root).size() == 5);

        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem item = toolbar.getMenu().findItem(R.id.app_bar_news_search);
        // The toolbar's search item holds a framework SearchView as its action view.
        SearchView search = (SearchView) item.getActionView();
        // Opened the way a user does: the menu icon, then the search view's own icon.
        item.expandActionView();
        // The assertion fails if the search icon is not on screen.
        assertTrue(tapIfShown(search, "search_button"));

        // An empty query starts no search.
        search.setQuery("", true);
        // The progress bar staying hidden and the five cards remaining show that no request was
        // made.
        assertFalse(activity.findViewById(R.id.newsProgressBar).isShown());
        assertEquals(5, cards(root).size());

        search.setQuery("cattle", true);
        // The query leaves one matching story.
        waitFor(() -> cards(root).size() == 1);
        assertEquals("Cattle prices climb for a third week", cards(root).get(0));

        // The close button clears the query, then closes the search.
        assertTrue(tapIfShown(search, "search_close_btn"));
        // Both clicks must find the close button shown, or tapIfShown returns false and the test
        // fails.
        assertTrue(tapIfShown(search, "search_close_btn"));
        // After closing, all five stories return.
        waitFor(() -> cards(root).size() == 5);
    }

    /** Taps the search view's part with this (framework) id when a user can see it. */
    private static boolean tapIfShown(SearchView search, String name) {
        // The id is looked up by name in the android package, where the SearchView's own parts
        // live.
        View part = search.findViewById(search.getResources().getIdentifier(name, "id", "android"));
        // A missing or hidden part returns false, which the caller's assertTrue turns into a
        // failure.
        if (part == null || !part.isShown()) {
            return false;
        }
        part.performClick();
        return true;
    }
}
