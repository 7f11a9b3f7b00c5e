/*
 * Tests the TV schedule tab. The expected day titles come from the app's own decoder, applied to
 * the guide JSON fetched from the same local server. The test compares those titles with the
 * screen's section titles, opens the first show, and checks its detail labels and its list of air
 * times. A second test stops the server after startup and expects the "Schedule not available."
 * dialog.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

// A tall screen, so that every day's section is laid out.
@Config(qualifiers = "h2000dp")
public class ScheduleTest extends AppTestSupport {
    @Test
    public void theGuideByDayOpensAShowWithItsAirTimes() throws Exception {
        MainActivity main = openSchedule();
        String base = main.getString(R.string.TCCAPI_baseUrl);
        // The labels are the app's own, for the guide the stand-in gives.
        List<TVScheduleShow> guide;
        // try-with-resources closes the stream; the body is read whole as UTF-8 and decoded with
        // the same TVScheduleShow rules the app uses.
        try (InputStream answer = new URL(base + "/api/epg/GetGuide").openStream()) {
            guide = TVScheduleShow.decode(new JSONArray(new String(answer.readAllBytes(), StandardCharsets.UTF_8)));
        }
        // Distinct day labels in first-seen order, the order the screen's sections are expected to
        // follow.
        List<String> days = new ArrayList<>();
        for (TVScheduleShow show : guide) {
            if (!days.contains(show.airDateLabel())) {
                days.add(show.airDateLabel());
            }
        }

        View screen = main.findViewById(R.id.nav_host_fragment);
        // The wait is for any section title at all, so the full comparison runs once the list is
        // laid out.
        waitFor(() -> !texts(screen, R.id.nestedRecyclerTitle).isEmpty());
        assertEquals(days, texts(screen, R.id.nestedRecyclerTitle));

        // The day's first show.
        TVScheduleShow first = guide.get(0);
        card(screen, first.title).performClick();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.TVScheduleDetailFragment, nav.getCurrentDestination().getId());
        // The detail screen's "Scheduled" section marks that its content has loaded.
        waitFor(() -> texts(screen, R.id.nestedRecyclerTitle).contains("Scheduled"));
        assertEquals(first.title, text(screen, R.id.showTitleLabel));
        // The date line is the day label and the time label joined by one space.
        assertEquals(first.airDateLabel() + " " + first.timeLabel(), text(screen, R.id.showDateLabel));
        // These are fixed values from the server's data for the first show.
        assertEquals("Season: 5 Episode: 101 Rating: TV-G", text(screen, R.id.showDetailLabel));
        assertEquals("Grain and livestock prices at midday.", text(screen, R.id.showSummaryLabel));
        // Every airing with the same title, in guide order, is expected as one row of the air
        // times list.
        List<String> airTimes = new ArrayList<>();
        for (TVScheduleShow show : guide) {
            if (show.title.equals(first.title)) {
                airTimes.add(show.airDateLabel() + " " + show.timeLabel());
            }
        }
        assertEquals(airTimes, texts(screen.findViewById(R.id.showAirTimesRecyclerView), R.id.cardTitle));
    }

    @Test
    public void noGuideSaysTheScheduleIsNotAvailable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        // The server stops after the tabs are ready, so the app starts normally and only the
        // schedule request fails.
        ApiServer.stopLocal();
        try {
            tabs.setSelectedItemId(R.id.TVScheduleFragment);
            waitFor(() -> dialogMessage() != null);
            assertEquals("Schedule not available.", dialogMessage());
        } finally {
            ApiServer.startLocal();
        }
    }

    /**
     * Returns as soon as the tab is selected; callers wait for the content they need.
     */
    private static MainActivity openSchedule() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.TVScheduleFragment);
        return main;
    }

    private static String text(View screen, int id) {
        // Expects a TextView with this id inside the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
