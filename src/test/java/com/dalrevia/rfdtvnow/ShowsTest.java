/*
 * Tests the Shows tab: two genre sections holding three show cards, and how a show's episodes
 * appear by season count. Several seasons give one titled section each, and the show's id goes to
 * the detail screen as the showId argument. One season gives a single untitled grid of its
 * episodes. No seasons gives the "Episodes not available." dialog. popBackStack returns to the
 * genre list between cases, and the test waits for the next card to reappear before clicking it.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

// A tall screen, so that every section is laid out.
@Config(qualifiers = "h2000dp")
public class ShowsTest extends AppTestSupport {
    @Test
    public void showsByGenreOpenTheirEpisodesBySeason() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.navigation_videos);

        // The host's view holds the current screen's view.
        View screen = activity.findViewById(R.id.nav_host_fragment);
        waitFor(() -> texts(screen, R.id.nestedRecyclerTitle).size() == 2);
        assertEquals(Arrays.asList("Agriculture", "Western Sports"), texts(screen, R.id.nestedRecyclerTitle));
        // Card titles are collected across both sections, in display order.
        assertEquals(Arrays.asList("Farm Journal", "Rodeo Weekly", "Ranch Life"), texts(screen, R.id.cardTitle));

        // Several seasons: a titled section each.
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        card(screen, "Rodeo Weekly").performClick();
        assertEquals(R.id.videoDetailFragment, nav.getCurrentDestination().getId());
        // Rodeo Weekly reaches the detail screen with showId 20.
        assertEquals(20, nav.getCurrentBackStackEntry().getArguments().getInt("showId"));
        waitFor(() -> texts(screen, R.id.nestedRecyclerTitle).contains("Season 1"));
        assertEquals(Arrays.asList("Season 1", "Season 2"), texts(screen, R.id.nestedRecyclerTitle));

        // One season: a single untitled grid of its episodes.
        nav.popBackStack();
        waitFor(() -> card(screen, "Farm Journal") != null);
        card(screen, "Farm Journal").performClick();
        waitFor(() -> card(screen, "Spring Planting") != null);
        // No section titles means the one-season show gets no "Season" heading.
        assertEquals(Collections.emptyList(), texts(screen, R.id.nestedRecyclerTitle));
        RecyclerView seasonList = screen.findViewById(R.id.nestedRecyclerView);
        assertTrue(seasonList.getLayoutManager() instanceof GridLayoutManager);
        // The single grid holds the season's three episodes.
        assertEquals(3, seasonList.getAdapter().getItemCount());

        // No seasons.
        nav.popBackStack();
        waitFor(() -> card(screen, "Ranch Life") != null);
        card(screen, "Ranch Life").performClick();
        waitFor(() -> dialogMessage() != null);
        // A show without seasons gets the dialog instead of a list.
        assertEquals("Episodes not available.", dialogMessage());
    }
}
