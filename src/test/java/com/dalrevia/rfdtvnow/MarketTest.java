/*
 * Drives MainActivity's Market tab end to end under Robolectric. It selects the tab and checks the
 * three section titles, the six card titles and the markets logo. A video card must start
 * VideoPlayerActivity with an HLS playback URL. The ticker WebView must keep its own page and hand
 * other links to the in-app browser destination, and news and event cards must open that browser
 * too. Each browser visit is undone with onBackPressed plus a wait for the six cards before the
 * next tap, so the steps depend on this order.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.ui.video.VideoPlayerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MarketTest extends AppTestSupport {
    @Test
    public void marketSectionsPlayOpenAndHandTickerLinksToTheBrowser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.container);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        // The bottom menu fills in after setup, and setSelectedItemId has no item to select until
        // it has entries.
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.marketFragment);
        // Six is the count across all three sections together, which the list below gives in
        // display order.
        waitFor(() -> cards(root).size() == 6);

        assertEquals(Arrays.asList("Market Videos", "Market News", "Sales and Shows"),
                texts(root, R.id.nestedRecyclerTitle));
        assertEquals(Arrays.asList("Spring Planting", "Harvest Outlook",
                "Cattle prices climb for a third week", "Corn planting ahead of schedule",
                "Spring Cattle Auction", "Equipment Expo"), cards(root));
        // The toolbar logo must come from the markets drawable while the Market tab is showing.
        assertEquals(R.drawable.ic_rfdtv_markets, logo(activity));

        // A video plays.
        assertTrue(tap(root, "Spring Planting"));
        // getNextStartedActivity hands back the intent the tap recorded, so a tap that started
        // nothing makes played null and the next line fails.
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        // The playbackUrl extra joins the test base URL with the media path for media 1001.
        assertEquals(baseUrl() + "/media/1001.m3u8", played.getStringExtra("playbackUrl"));

        // The ticker card loads its page; the page itself stays, links leave for the browser.
        WebView ticker = activity.findViewById(R.id.webTickerCardWebView);
        assertEquals(baseUrl() + "/ticker", shadowOf(ticker).getLastLoadedUrl());
        WebViewClient client = shadowOf(ticker).getWebViewClient();
        // false lets the WebView load its own ticker page itself, while true for the event link
        // means the client took that URL away from the WebView.
        assertFalse(client.shouldOverrideUrlLoading(ticker, baseUrl() + "/ticker"));
        assertTrue(client.shouldOverrideUrlLoading(ticker, baseUrl() + "/events/501"));
        // The condition holds at once; the call gives waitFor's own processing a turn so the
        // navigation the override started has happened before browserUrl reads it.
        waitFor(() -> true);
        assertEquals(baseUrl() + "/events/501", browserUrl(activity));
        // On the browser screen the logo changes back to the general app logo.
        assertEquals(R.drawable.ic_rfdtv_now, logo(activity));

        activity.onBackPressed();
        // After going back, the market cards are waited for again before tapping, since the list
        // is shown anew.
        waitFor(() -> cards(root).size() == 6);
        assertTrue(tap(root, "Cattle prices climb for a third week"));
        // A news card opens its story in the in-app browser, here story 2.
        assertEquals(baseUrl() + "/news/getstory/2", browserUrl(activity));

        activity.onBackPressed();
        waitFor(() -> cards(root).size() == 6);
        assertTrue(tap(root, "Equipment Expo"));
        // A Sales and Shows card opens its event page, here event 502.
        assertEquals(baseUrl() + "/events/502", browserUrl(activity));
    }

    /** The url the in-app browser was opened with. */
    private static String browserUrl(MainActivity activity) {
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Checking the destination first makes a wrong screen fail here rather than as a null
        // argument bundle below.
        assertEquals(R.id.browserFragment, nav.getCurrentDestination().getId());
        return nav.getCurrentBackStackEntry().getArguments().getString("url");
    }

    /** The resource the action bar's logo was made from. */
    private static int logo(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // Robolectric's drawable shadow reports the resource id the logo drawable was inflated
        // from, so the comparison is against an R.drawable id.
        return shadowOf(toolbar.getLogo()).getCreatedFromResId();
    }
}
