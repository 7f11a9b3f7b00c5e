/*
 * Tests the model decoders and rules directly, without any activity. Each test builds JSON, a
 * Bundle or a TCCAction by hand, calls the decode method or helper, and asserts which entries
 * survive and which defaults fill the gaps. The tests share no state. The action helper at the end
 * makes bare TCCAction objects for the icon and destination checks.
 */
package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dalrevia.rfdtvnow.helpers.ActivityHelper;
import com.dalrevia.rfdtvnow.models.account.AccountOwnedProduct;
import com.dalrevia.rfdtvnow.models.account.AccountProductsDetail;
import com.dalrevia.rfdtvnow.models.common.ContentNode;
import com.dalrevia.rfdtvnow.models.common.TCCNotification;
import com.dalrevia.rfdtvnow.models.media.ShowGenre;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.navigation.TCCAction;
import com.dalrevia.rfdtvnow.models.navigation.TCCNavigation;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.models.schedule.TVSchedule;
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleDay;
import com.dalrevia.rfdtvnow.models.schedule.TVScheduleShow;
import com.dalrevia.rfdtvnow.services.AccountResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the app rests on: the decode methods' drop and fallback rules, the action icon and
 * destination rules, the schedule's day grouping, the product rules and notification parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    @Test
    public void navigationDropsActionsWithoutRequiredKeysAndNestsGroups() throws Exception {
        TCCNavigation navigation = TCCNavigation.decode(new JSONArray("[{\"id\":1,\"module_id\":1,\"caption\":\"News\"},"
                + "{\"id\":2,\"caption\":\"No type\"},\"not an object\","
                + "{\"id\":3,\"module_id\":100,\"caption\":\"More\",\"groups\":[{\"title\":\"No id\"},"
                + "{\"id\":1,\"title\":\"Info\",\"items\":[{\"id\":4,\"module_id\":99,\"caption\":\"Site\",\"data\":\"u\"}]}]}]"));

        // Of the four top-level entries, the one without module_id and the plain string are
        // dropped, leaving News and More.
        assertEquals(2, navigation.actions.size());
        // News has no data key, so its data decodes to an empty string instead of null.
        assertEquals("", navigation.actions.get(0).data);
        TCCAction more = navigation.actions.get(1);
        // The group without an id is dropped, leaving the Info group with its one Site action.
        assertEquals(1, more.sets.size());
        assertEquals("u", more.sets.get(0).actions.get(0).data);
        // A null array gives an empty navigation object rather than null, so callers can ask
        // hasActions directly.
        assertFalse(TCCNavigation.decode(null).hasActions());
    }

    @Test
    public void mediaDecodeRules() throws Exception {
        List<Video> videos = Video.decode(new JSONArray("[{\"media_id\":1,\"premium\":1,\"is_drm\":2,\"metadata\":[\"livehls\"],\"tags\":[\"a\",{}]},"
                + "{\"media_id\":2,\"premium\":true,\"duration_in_seconds\":95},{\"media_id\":3,\"premium\":2},{\"title\":\"no id\"}]"));

        // The entry without media_id is dropped, leaving three videos.
        assertEquals(3, videos.size());
        Video live = videos.get(0);
        // premium 1 marks a subscription, is_drm 2 still counts as DRM, and the livehls metadata
        // entry makes the video live.
        assertTrue(live.subscriptionRequired && live.usesDrm && live.isLive());
        // A non-string tag is kept as its JSON text, so the empty object becomes "{}".
        assertEquals(Arrays.asList("a", "{}"), live.tags);
        // A live video shows "Live" as its callout in place of a duration.
        assertEquals("Live", live.listableCallout());
        assertTrue(videos.get(1).subscriptionRequired);
        // Worked duration: 95 seconds is 1 minute 35 seconds, shown as "01:35".
        assertEquals("01:35", videos.get(1).listableCallout());
        // premium 2 does not count as a subscription, unlike 1 and true above; absent DRM and ad
        // tag keys read as false.
        assertFalse(videos.get(2).subscriptionRequired || videos.get(2).usesDrm || videos.get(2).hasAdTag());
        // A missing source decodes to -1.
        assertEquals(-1, videos.get(2).source);

        List<ShowGenre> genres = ShowGenre.decode(new JSONArray("[{\"genre_id\":1,\"shows\":[{\"show_id\":5,"
                + "\"seasons\":[{\"season_id\":1},{\"title\":\"no id\"}]},{\"title\":\"no id\"}]},{\"title\":\"no id\"}]"));
        // The genre, show and season entries without ids are all dropped, leaving one genre with
        // one show of one season.
        assertEquals(1, genres.size());
        assertEquals(1, genres.get(0).shows.size());
        assertEquals(1, genres.get(0).shows.get(0).numberOfSeasons());
        // A genre whose shows carry no videos reports none.
        assertFalse(genres.get(0).hasVideos());
    }

    @Test
    public void storyAndContentNodeRules() throws Exception {
        List<Story> stories = Story.decode(new JSONArray("[{\"story_id\":1,\"breaking\":1},{\"story_id\":2,\"breaking\":2,\"source\":99},{\"story_id\":3}]"));
        // Story 3 has no breaking key and is dropped, even though it has an id.
        assertEquals(2, stories.size());
        // breaking 1 gives the "Breaking" callout; breaking 2 gives no callout at all.
        assertEquals("Breaking", stories.get(0).listableCallout());
        assertNull(stories.get(1).listableCallout());
        // The source value 99 is kept as the story's sourceType.
        assertEquals(99, stories.get(1).sourceType);

        List<ContentNode> nodes = ContentNode.decode(new JSONArray("[{\"node_type\":2,\"module_id\":0,\"news\":[{\"story_id\":1,\"breaking\":0}]},"
                + "{\"node_type\":6,\"module_id\":0,\"event_links\":[{\"link_type\":1,\"link_key\":2,\"requires_identity\":1},{\"link_type\":1}]},"
                + "{\"node_type\":8,\"module_id\":0,\"url\":\"t\",\"news\":[{\"story_id\":1,\"breaking\":0}]},{\"node_type\":1}]"));
        // The last node has no module_id and is dropped, leaving three.
        assertEquals(3, nodes.size());
        assertEquals(1, nodes.get(0).itemCount());
        // The event link without a link_key is dropped, so one of the two links counts.
        assertEquals(1, nodes.get(1).itemCount());
        // requires_identity 1 reads as true.
        assertTrue(nodes.get(1).eventLinkItems.get(0).requiresIdentity);
        // A node of type 8 counts no items even though it carries a news entry.
        assertEquals(0, nodes.get(2).itemCount());
    }

    @Test
    public void accountResponseNeedsResultAndIdAndCarriesTheResetFlag() throws Exception {
        // result -1 with show_reset true gives the passwordResetRequired flag, and the numeric tag
        // 1 becomes the string "1".
        AccountResponse response = AccountResponse.decode(new JSONObject("{\"result\":-1,\"id\":\"\",\"show_reset\":true,\"tags\":[\"a\",1]}"));
        assertEquals(AccountResponse.AccountResponseFlag.passwordResetRequired, response.flag);
        assertEquals(Arrays.asList("a", "1"), response.tags);
        // A response with a result but no id key decodes to null, and so does null input.
        assertNull(AccountResponse.decode(new JSONObject("{\"result\":1}")));
        assertNull(AccountResponse.decode(null));
    }

    @Test
    public void actionIconsAndDestinations() {
        // For type 98 the caption WEATHER picks the weather icon and screen, even though the icon
        // name says video.
        TCCAction weather = action(98, "WEATHER", "video");
        assertEquals(R.drawable.outline_wb_sunny_black_24dp, ActivityHelper.iconIdForAction(weather));
        assertEquals(R.id.weatherBrowserFragment, ActivityHelper.fragmentIdForAction(weather));

        // Any other type 98 caption with an unknown icon name gets the globe icon and the in-app
        // browser.
        TCCAction web = action(98, "Ticker", "unknown");
        assertEquals(R.drawable.outline_language_black_24dp, ActivityHelper.iconIdForAction(web));
        assertEquals(R.id.browserFragment, ActivityHelper.fragmentIdForAction(web));

        // A known icon name maps straight to its drawable whatever the action type.
        assertEquals(R.drawable.outline_shield_black_24dp, ActivityHelper.iconIdForAction(action(1, "News", "shield")));
        // Type 8 leads to the videos tab.
        assertEquals(R.id.navigation_videos, ActivityHelper.fragmentIdForAction(action(8, "Shows", "")));
        assertEquals(R.drawable.outline_notes_black_24dp, ActivityHelper.iconIdForAction(action(99, "Site", "")));
        // Type 99 gets the notes icon and destination 0, meaning no in-app screen to navigate to.
        assertEquals(0, ActivityHelper.fragmentIdForAction(action(99, "Site", "")));
    }

    @Test
    public void scheduleGroupsNeighbouringShowsByDay() throws Exception {
        TVSchedule schedule = new TVSchedule();
        // A schedule whose shows were never set has no grouping, so the result is null rather than
        // an empty list.
        assertNull(schedule.groupedByDay());

        schedule.shows = TVScheduleShow.decode(new JSONArray("[{\"id\":1,\"title\":\"A\",\"airdate\":\"2026-12-17T15:00:00\"},"
                + "{\"id\":2,\"title\":\"B\",\"airdate\":\"2026-12-17T16:00:00\"},{\"id\":3,\"title\":\"No date\"},"
                + "{\"id\":4,\"title\":\"C\",\"airdate\":\"2026-12-18T15:00:00\",\"season\":\"2\",\"rating\":\"G\"},{\"id\":5}]"));
        // The entry with only an id has no title and is dropped; the dateless show is kept.
        assertEquals(4, schedule.shows.size());

        List<TVScheduleDay> days = schedule.groupedByDay();
        // Two days result: A and B share the 17th, and C starts the 18th. The dateless show makes
        // no day of its own.
        assertEquals(2, days.size());
        assertEquals(2, days.get(0).shows.size());
        // A day's label is the airDateLabel of its first show.
        assertEquals(schedule.shows.get(0).airDateLabel(), days.get(0).label);
        // The detail label joins the season and the rating and leaves out the missing episode.
        assertEquals("Season: 2 Rating: G", days.get(1).shows.get(0).detailLabel());
        // A show without an air date has no callout.
        assertNull(schedule.shows.get(2).listableCallout());
    }

    @Test
    public void crossGradeAndProductIdRules() throws Exception {
        AccountProductsDetail detail = AccountProductsDetail.decode(new JSONObject("{\"available_products\":[\"c\"],\"owned_products\":["
                + "{\"product_id\":\"a\",\"source\":\"Android\",\"upgrade_product\":\"b\",\"downgrade_product\":\"d\"},"
                + "{\"product_id\":\"e\",\"source\":\"ios\",\"upgrade_product\":\"f\"},"
                + "{\"product_id\":\"g\",\"change_plan_label\":\"Switch:\",\"source\":\"android\"},{\"owned\":true}]}"));

        // The last owned entry has no product_id and is dropped, leaving three.
        assertEquals(3, detail.ownedProducts.size());
        AccountOwnedProduct android = detail.ownedProducts.get(0);
        // Source matching ignores case ("Android"); with both an upgrade and a downgrade, the
        // upgrade wins, giving "Upgrade:" and id b.
        assertEquals("Upgrade:", android.getCrossGradeLabel());
        assertEquals("b", android.getCrossGradeId());
        AccountOwnedProduct other = detail.ownedProducts.get(1);
        // A product bought on another source offers no upgrade and has an empty label, yet its
        // cross-grade id still reads f.
        assertFalse(other.hasUpgrade());
        assertEquals("", other.getCrossGradeLabel());
        assertEquals("f", other.getCrossGradeId());
        // change_plan_label replaces the label, and with no upgrade or downgrade the id is null.
        assertEquals("Switch:", detail.ownedProducts.get(2).getCrossGradeLabel());
        assertNull(detail.ownedProducts.get(2).getCrossGradeId());

        // The ids are the available ones first, then the Android product's upgrade and downgrade;
        // the owned ids and the other source's f are not included.
        assertEquals(Arrays.asList("c", "b", "d"), detail.getProductIds());
        assertTrue(detail.isAvailableProduct("c"));
        // c is available, but no SKU is known for it, so the lookup gives null.
        assertNull(detail.getSkuWithProductId("c"));
    }

    @Test
    public void notificationParsing() {
        Bundle extras = new Bundle();
        extras.putString("viewtype", "2");
        extras.putString("viewdata", "1003");
        TCCNotification episode = new TCCNotification(extras);
        // Viewtype 2 with the numeric viewdata 1003 is actionable, and the data reads as the int
        // 1003.
        assertTrue(episode.isActionable());
        assertEquals(1003, episode.getViewData());
        // With no viewactive key, the notification is not shown while the app is in front.
        assertFalse(episode.shouldPresentWhenActive());

        // The same Bundle is reused, so the cases below keep viewactive 1.
        extras.putString("viewactive", "1");
        assertTrue(new TCCNotification(extras).shouldPresentWhenActive());

        extras.putString("viewtype", "story");
        extras.putString("viewdata", "x");
        TCCNotification unreadable = new TCCNotification(extras);
        // A non-numeric viewtype makes the notification not actionable and also turns off
        // shouldPresentWhenActive, despite viewactive 1.
        assertFalse(unreadable.isActionable());
        assertFalse(unreadable.shouldPresentWhenActive());
        // Unparsable viewdata reads as 0 in number form but stays "x" in string form.
        assertEquals(0, unreadable.getViewData());
        assertEquals("x", unreadable.getViewDataString());
        assertFalse(new TCCNotification((Bundle) null).isActionable());
    }

    private static TCCAction action(int type, String caption, String icon) {
        // Only type, caption and icon are set; every other field keeps its default.
        TCCAction action = new TCCAction();
        action.type = type;
        action.caption = caption;
        action.icon = icon;
        return action;
    }
}
