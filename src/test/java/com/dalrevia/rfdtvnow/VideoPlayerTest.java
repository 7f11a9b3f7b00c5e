/*
 * Plays episodes and live streams against the local API server. The tests check the intent a
 * tapped episode card builds and the player configuration that follows: playlist item, pre-roll ad
 * and DRM callback. They also check the media events sent to the server, the sign-up then
 * subscribe flow for a premium episode, and the not-available dialog when the server is stopped
 * and no DRM token comes back. showEpisodesOf is the shared entry point: it opens the Shows tab
 * and then one show's episodes. card finds an item by title on whatever screen the nav host
 * currently shows.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.helpers.VUDRMCallback;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;
import com.dalrevia.rfdtvnow.ui.account.AccountSubscibeActivity;
import com.dalrevia.rfdtvnow.ui.common.AppFragmentBase;
import com.dalrevia.rfdtvnow.ui.video.VideoPlayerActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apistub.ApiServer;

// A tall screen, so that every episode card is laid out.
@Config(qualifiers = "h2000dp")
public class VideoPlayerTest extends AppTestSupport {
    @Test
    public void anEpisodePlaysWithItsAdAndDrmTokenAndReportsPlayback() {
        MainActivity main = showEpisodesOf("Farm Journal");
        // The tap starts VideoPlayerActivity directly. The title, playback URL and ad URL extras
        // are built on the app's TCCAPI_baseUrl string.
        card(main, "Harvest Outlook").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        String base = main.getString(R.string.TCCAPI_baseUrl);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Harvest Outlook", intent.getStringExtra("title"));
        assertEquals(base + "/media/1003.m3u8", intent.getStringExtra("playbackUrl"));
        assertEquals(base + "/ads/vast.xml", intent.getStringExtra("adUrl"));

        // The same intent is handed to a new player activity, and setup takes it through create,
        // start and resume.
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        JWPlayer player = ((JWPlayerView) screen.get().findViewById(R.id.jwplayer)).getPlayer();
        // The config is read only once it is non-null, after setup has returned.
        waitFor(() -> player.getConfig() != null);
        PlaylistItem item = player.getConfig().getPlaylist().get(0);
        assertEquals("Harvest Outlook", item.getTitle());
        assertEquals(base + "/media/1003.m3u8", item.getFile());
        // The first ad break is scheduled before the content ("pre") and uses the VAST tag from
        // the intent.
        AdBreak preRoll = player.getConfig().getAdvertisingConfig().getSchedule().get(0);
        assertEquals(base + "/ads/vast.xml", preRoll.getTag());
        assertEquals("pre", preRoll.getOffset());
        // The callback keeps its licence URL, with show/GetDRM's token (a UUID), in its parcel.
        Parcel parcel = Parcel.obtain();
        ((VUDRMCallback) item.getMediaDrmCallback()).writeToParcel(parcel, 0);
        // The parcel is rewound to position 0 before reading, and the first string in it is the
        // licence URL. The regex asks for 8 hex digits, a dash and 27 hex-or-dash characters, 36
        // in all, the length of a UUID string.
        parcel.setDataPosition(0);
        assertTrue(parcel.readString().matches(".*\\?token=[0-9a-f]{8}-[0-9a-f-]{27}"));

        // Reporting a time and completion, then tearing the screen down, is what produces the four
        // events. The time value itself is not asserted.
        player.reportTime(1740);
        player.reportComplete();
        screen.pause().stop().destroy();
        // Start, Play, Complete, Stop; the requests may arrive in any order.
        waitFor(() -> ApiServer.mediaEvents().size() == 4);
        // Sorting the types makes the check independent of arrival order. Every event must also
        // carry Media_ID 1003, the id in the playback URL, and Media_Type 3.
        List<Integer> types = new ArrayList<>();
        for (JSONObject event : ApiServer.mediaEvents()) {
            types.add(event.optInt("Event_Type"));
            assertEquals(1003, event.optInt("Media_ID"));
            assertEquals(3, event.optInt("Media_Type"));
        }
        Collections.sort(types);
        assertEquals(Arrays.asList(1, 2, 3, 4), types);
    }

    @Test
    public void aPremiumEpisodeAsksForSignUpThenForASubscription() {
        MainActivity main = showEpisodesOf("Farm Journal");
        card(main, "Soil Health").performClick();
        // For a user not yet signed in, a premium episode starts AccountActivity for a result
        // instead of the player.
        ShadowActivity.IntentForResult signUp = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), signUp.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so the check holds whatever upper bits the request
        // code got on its way through a fragment.
        assertEquals(AppFragmentBase.SIGNUP_REQUEST_CODE, signUp.requestCode & 0xffff);

        // Clearing the started activities makes the later peek see only what is started after the
        // sign-up result.
        shadowOf(main).clearNextStartedActivities();

        // The sign-up stores the new user and ends with 11000; the store sells to new users.
        AccountManager.shared().setUsername("new@example.com");
        // Delivering ACCOUNT_RESPONSE_SUCCESS to the sign-up request makes the app try the episode
        // again. That attempt waits on an access check, hence the wait for the next started
        // activity.
        shadowOf(main).receiveResult(signUp.intent, AppFragmentBase.ACCOUNT_RESPONSE_SUCCESS, null);
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult subscribe = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountSubscibeActivity.class.getName(), subscribe.intent.getComponent().getClassName());
        assertEquals(AppFragmentBase.SUBSCRIBE_REQUEST_CODE, subscribe.requestCode & 0xffff);

        // A known user without the episode's tag goes straight to the subscribe screen.
        card(main, "Soil Health").performClick();
        // The second tap is asserted with no wait: the user is already known, so the subscribe
        // screen is started from the click itself.
        assertEquals(AccountSubscibeActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void liveStreamsReportAsLiveAndDrmWithoutATokenIsNotPlayed() {
        // A tapped notification for live stream 1 (its metadata says livehls).
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("viewtype", "3")
                .putExtra("viewdata", "1")
                .putExtra("viewactive", "1");
        // The launch extras route MainActivity to live stream 1. The player intent it starts
        // appears only after its own requests, hence the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent live = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(VideoPlayerActivity.class, live).setup();
        // Setup alone must give exactly two events, and each must have Media_Type 4, not the 3 an
        // episode reports.
        waitFor(() -> ApiServer.mediaEvents().size() == 2);
        for (JSONObject event : ApiServer.mediaEvents()) {
            assertEquals(4, event.optInt("Media_Type"));
        }

        ApiServer.stopLocal();
        try {
            // Copying the live intent and switching it to non-live DRM makes the player need a
            // token, which cannot come with the server stopped.
            Intent drm = new Intent(live).putExtra("isLive", false).putExtra("usesDrm", true);
            VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, drm).setup().get();
            waitFor(() -> dialogMessage() != null);
            assertEquals("Video not available.", dialogMessage());
            // A null config shows the player was never given the stream.
            assertNull(((JWPlayerView) screen.findViewById(R.id.jwplayer)).getPlayer().getConfig());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming the dialog has to finish the player screen.
            waitFor(screen::isFinishing);
        } finally {
            ApiServer.startLocal();
        }
    }

    /** Opens the Shows tab, then the show's episodes. */
    private static MainActivity showEpisodesOf(String show) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        waitFor(() -> tabs.getMenu().size() > 0);
        tabs.setSelectedItemId(R.id.navigation_videos);
        // card returns null until the show's card is laid out, so the tap below only runs once the
        // Shows list has loaded.
        waitFor(() -> card(main, show) != null);
        // tap runs the navigation, so the wait sees the episodes and not the shows
        tap(main.findViewById(R.id.nav_host_fragment), show);
        // More than one card is taken as the show's episode list being on screen.
        waitFor(() -> cards(main.findViewById(R.id.nav_host_fragment)).size() > 1);
        return main;
    }

    /** The card (a RecyclerView's item view) on the current screen that shows this title, or null. */
    private static View card(MainActivity main, String title) {
        // Delegates to the inherited card lookup on the nav host fragment's view, so only the
        // screen it currently shows is searched.
        return card(main.findViewById(R.id.nav_host_fragment), title);
    }
}
