/*
 * Checks helpers that need no screen: the Cast options from CastOptionsProvider, ListRequest's
 * query string and page count, SHA-1 and hex encoding in ApplicationHelper, a raw POST to the
 * local ApiServer, and TCCAPI's date parsing.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrevia.rfdtvnow.helpers.ApplicationHelper;
import com.dalrevia.rfdtvnow.helpers.CastOptionsProvider;
import com.dalrevia.rfdtvnow.services.ListRequest;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.ui.video.VideoPlayerActivity;
import com.google.android.gms.cast.framework.CastOptions;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import apistub.ApiServer;

/**
 * The Cast options and the public helpers.
 */
public class HelpersTest extends AppTestSupport {
    @Test
    public void castOptionsNameTheReceiverLocaleAndPlayer() {
        CastOptions options = new CastOptionsProvider().getCastOptions(RuntimeEnvironment.getApplication());

        assertEquals("CC1AD845", options.getReceiverApplicationId());
        assertEquals(Locale.US.toLanguageTag(), options.getLaunchOptions().getLanguage());
        assertEquals(VideoPlayerActivity.class.getName(),
                options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
    }

    @Test
    public void listRequestRendersItsQueryAndCountsPages() {
        ListRequest request = new ListRequest();
        // Defaults render page 1, 50 per page and filter 0; with a resultCount of 0 there are 0
        // pages.
        assertEquals("page=1&perPage=50&filter=0", request.toQueryString());
        assertEquals(0, request.pages());

        request.sort = "title";
        request.sortDirection = ListRequest.SORT_ASC;
        // The filter text is percent-encoded, with the space as %20 rather than + and & as %26,
        // and sort, direction and filter follow the defaults in that order.
        request.filterParameter = "a b&c";
        assertEquals("page=1&perPage=50&filter=0&sort=title&sortDirection=asc&filterString=a%20b%26c",
                request.toQueryString());

        request.resultCount = 100;
        // pages rounds up: 100 / 50 gives 2, while 101 gives 3 because the one extra result needs
        // a page of its own.
        assertEquals(2, request.pages());
        request.resultCount = 101;
        assertEquals(3, request.pages());
    }

    @Test
    public void sha1IsLowerCaseHexAndNullForNoInput() {
        // The hash is 40 lowercase hex digits, and encodeHex keeps leading zeros, so 0x0a becomes
        // 0a.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ApplicationHelper.sha1HashString("abc"));
        assertEquals("0aff", ApplicationHelper.encodeHex(new byte[] {0x0a, (byte) 0xff}));
        // Both empty and null input give null rather than a hash.
        assertNull(ApplicationHelper.sha1HashString(""));
        assertNull(ApplicationHelper.sha1HashString(null));
    }

    @Test
    public void executePostSendsTheBodyAndReturnsTheAnswer() throws Exception {
        JSONObject event = new JSONObject().put("Event_Type", 2).put("Media_ID", 7);
        // The server records the posted event, so the test can read back the Media_ID it sent.
        byte[] answer = ApplicationHelper.executePost(
                TCCAPI.shared(null).getBaseUrl() + "/api/Analytics/MediaEvent",
                event.toString().getBytes(StandardCharsets.UTF_8), null);

        assertTrue(new String(answer, StandardCharsets.UTF_8).startsWith("{"));
        assertEquals(7, ApiServer.mediaEvents().get(0).getInt("Media_ID"));
    }

    @Test
    public void parseDateReadsGmtByDefaultAndRejectsOtherForms() {
        // A timestamp with no zone, one day past the epoch, gives 86400000 ms (24*60*60*1000), so
        // it is read as GMT; a date without a time part gives null.
        assertEquals(86400000L, TCCAPI.parseDate("1970-01-02T00:00:00").getTime());
        assertNull(TCCAPI.parseDate("2026-12-17"));
    }
}
