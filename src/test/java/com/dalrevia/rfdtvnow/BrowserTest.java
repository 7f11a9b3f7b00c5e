/*
 * Opens MainActivity, selects the More tab and taps the Market Ticker card, then follows the
 * browser screen through page loading, full-screen video from the page's WebChromeClient, leaving
 * the page during that video, and a Weather card. It reads the NavController's destination and url
 * argument, the WebView shadow's last loaded URL, and whether the progress bar, action bar and
 * bottom tabs are shown. The shadow's WebViewClient and WebChromeClient are called directly to act
 * as a page that finishes loading and a video that enters or leaves full screen.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowserTest extends AppTestSupport {
    @Test
    public void webActionsOpenTheBrowserWithProgressAndFullScreenVideo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.container);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        // Waits until the bottom tabs have menu items before selecting one.
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.navigation_more);
        waitFor(() -> cards(root).contains("Market Ticker"));
        assertTrue(tap(root, "Market Ticker"));

        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.browserFragment, nav.getCurrentDestination().getId());
        // The card's web action passes base URL plus /ticker as the url argument, and the WebView
        // loads that same URL.
        assertEquals(baseUrl() + "/ticker", nav.getCurrentBackStackEntry().getArguments().getString("url"));
        WebView web = activity.findViewById(R.id.browserFragmentWebView);
        assertEquals(baseUrl() + "/ticker", shadowOf(web).getLastLoadedUrl());

        // The progress bar shows until the page has loaded.
        View progress = activity.findViewById(R.id.webViewProgressBar);
        assertTrue(progress.isShown());
        // Calling onPageFinished directly acts as the end of the page load.
        shadowOf(web).getWebViewClient().onPageFinished(web, baseUrl() + "/ticker");
        assertFalse(progress.isShown());

        // The page's video goes full screen: the page, the action bar and the tabs hide.
        boolean[] hidden = {false};
        View video = new View(activity);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The callback sets hidden when the browser asks the page's custom view to end.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // waitFor with a condition that is already true only idles the main looper, so the posted
        // view changes take effect.
        waitFor(() -> true);
        assertTrue(video.isShown());
        assertFalse(activity.findViewById(R.id.browserFragmentNonVideoLayout).isShown());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.GONE, tabs.getVisibility());

        chrome.onHideCustomView();
        waitFor(() -> true);
        // onHideCustomView runs the page's callback and brings back the page, the action bar and
        // the tabs.
        assertTrue(hidden[0]);
        assertFalse(video.isShown());
        assertTrue(activity.findViewById(R.id.browserFragmentNonVideoLayout).isShown());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Leaving the page during full-screen video brings the bars back as well.
        hidden[0] = false;
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        waitFor(() -> tabs.getVisibility() == View.GONE);
        // Back during full-screen video ends the video through the same callback and returns to
        // the More list.
        activity.onBackPressed();
        waitFor(() -> cards(root).contains("Weather"));
        assertTrue(hidden[0]);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // A "Weather" web action opens the weather browser.
        assertTrue(tap(root, "Weather"));
        // The Weather action opens the weather browser destination instead, which loads base URL
        // plus /weather.
        assertEquals(R.id.weatherBrowserFragment, nav.getCurrentDestination().getId());
        WebView weather = activity.findViewById(R.id.weatherbrowserFragmentWebView);
        assertEquals(baseUrl() + "/weather", shadowOf(weather).getLastLoadedUrl());
    }
}
