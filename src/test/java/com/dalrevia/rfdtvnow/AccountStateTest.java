/*
 * Checks AccountManager's shared state against the local API server: signing a user in by name,
 * reading access tags, deciding which videos may be watched, signing out, and keeping a device
 * token with no user. Every test uses the single shared() instance, which the base class signs out
 * and clears of its device token before each test. checkAccessStatus reports through a callback.
 * With a known user the answer comes from the service and must be waited for. With no user it
 * arrives before the call returns.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.services.AccountManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The account state that the screens and services read.
 */
public class AccountStateTest extends AppTestSupport {
    @Test
    public void knownUserAccessTagsAndSignOut() {
        AccountManager manager = AccountManager.shared();
        manager.setUsername("viewer@example.com");
        // A one-element array lets the lambda store the result; 0 means no answer yet, because
        // every status these tests expect is nonzero.
        int[] status = {0};
        manager.checkAccessStatus((result, flag) -> status[0] = result);
        waitFor(() -> status[0] != 0);

        // Status 1 is what the service gives this user, and hasAccess holds on the user's own tags
        // because each tag matches itself.
        assertEquals(1, status[0]);
        assertTrue(manager.haveKnownUser());
        assertTrue(manager.hasAccess(manager.getUserAccessTags()));

        Video premium = new Video();
        premium.subscriptionRequired = true;
        // One matching tag is enough: the video carries event_pass and the user's first tag.
        premium.tags = Arrays.asList("event_pass", manager.getUserAccessTags().get(0));
        assertTrue(manager.canWatch(premium));

        manager.signOut();
        assertFalse(manager.haveKnownUser());
        assertNull(manager.getUserToken());
        // After signOut the token is cleared and the same premium video is refused.
        assertFalse(manager.canWatch(premium));
    }

    @Test
    public void accessRules() {
        AccountManager manager = AccountManager.shared();
        manager.setUserAccessTags(Collections.singletonList("plus"));

        // hasAccess holds when at least one listed tag is held by the user: plus matches,
        // event_pass alone does not, and empty or null lists give false.
        assertTrue(manager.hasAccess(Arrays.asList("event_pass", "plus")));
        assertFalse(manager.hasAccess(Collections.singletonList("event_pass")));
        assertFalse(manager.hasAccess(Collections.emptyList()));
        assertFalse(manager.hasAccess(null));

        // subscriptionRequired is left unset, so the video is watchable whatever its tags.
        Video free = new Video();
        free.tags = Collections.singletonList("event_pass");
        assertTrue(manager.canWatch(free));

        // With no known user nothing is asked and noUser is reported at once.
        int[] status = {0};
        manager.checkAccessStatus((result, flag) -> status[0] = result);
        assertEquals(-1, status[0]);
    }

    @Test
    public void deviceTokenIsKeptAcrossRestartsWithoutAUser() {
        AccountManager.shared().setDeviceToken("device-1");
        // A fresh AccountManager reads the token back, so setDeviceToken keeps it beyond one
        // instance; null removes it in the same way.
        assertEquals("device-1", new AccountManager().getDeviceToken());

        AccountManager.shared().setDeviceToken(null);
        assertNull(new AccountManager().getDeviceToken());
    }
}
