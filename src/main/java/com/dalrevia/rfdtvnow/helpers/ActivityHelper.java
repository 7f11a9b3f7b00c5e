/*
 * Picks a drawable icon and a navigation destination for each navigation action. iconMap links
 * string keys to drawables, viewIconMap links action types to keys of iconMap, and iconIdForAction
 * consults the action's own key, then its type, before falling back to the notes drawable.
 * fragmentIdForAction switches on the same type to pick a destination id. A web action captioned
 * "weather", in any letter case, is special-cased in both methods.
 */
package com.dalrevia.rfdtvnow.helpers;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.models.navigation.TCCAction;

import java.util.HashMap;

public final class ActivityHelper {

    /**
     * Keys are the names an action may carry in its icon field. The map is public and not wrapped,
     * so entries added at runtime are seen by iconIdForAction.
     */
    public static final HashMap<String, Integer> iconMap = new HashMap<String, Integer>() {{
        put("accommodations", R.drawable.outline_hotel_black_24dp);
        put("account", R.drawable.outline_account_circle_black_24dp);
        put("account2", R.drawable.outline_perm_identity_black_24dp);
        put("audio", R.drawable.outline_mic_none_black_24dp);
        put("audio2", R.drawable.outline_headset_black_24dp);
        put("award", R.drawable.outline_verified_black_24dp);
        put("award2", R.drawable.outline_emoji_events_black_24dp);
        put("camera", R.drawable.outline_photo_camera_black_24dp);
        put("chart", R.drawable.outline_leaderboard_black_24dp);
        put("chart2", R.drawable.outline_pie_chart_black_24dp);
        put("chart3", R.drawable.outline_stacked_line_chart_black_24dp);
        put("chat", R.drawable.outline_chat_bubble_outline_black_24dp);
        put("event", R.drawable.outline_stars_black_24dp);
        put("event2", R.drawable.outline_offline_bolt_black_24dp);
        put("favorites", R.drawable.outline_folder_special_black_24dp);
        put("finance", R.drawable.outline_monetization_on_black_24dp);
        put("gallery", R.drawable.outline_collections_black_24dp);
        put("grid", R.drawable.outline_grid_view_black_24dp);
        put("grid2", R.drawable.outline_grid_on_black_24dp);
        put("help", R.drawable.outline_help_outline_black_24dp);
        put("hot", R.drawable.outline_whatshot_black_24dp);
        put("link", R.drawable.outline_open_in_browser_black_24dp);
        put("list", R.drawable.outline_format_list_numbered_black_24dp);
        put("list2", R.drawable.outline_format_list_bulleted_black_24dp);
        put("list3", R.drawable.outline_list_alt_black_24dp);
        put("live", R.drawable.outline_live_tv_black_24dp);
        put("location", R.drawable.outline_map_black_24dp);
        put("more", R.drawable.outline_more_horiz_black_24dp);
        put("music", R.drawable.outline_queue_music_black_24dp);
        put("news", R.drawable.outline_notes_black_24dp);
        put("nfr", R.drawable.ic_nfr);
        put("people", R.drawable.outline_contacts_black_24dp);
        put("people2", R.drawable.outline_people_black_24dp);
        put("prca", R.drawable.ic_prca);
        put("reference", R.drawable.outline_menu_book_black_24dp);
        put("rodeo", R.drawable.outline_grade_black_24dp);
        put("schedule", R.drawable.outline_calendar_today_black_24dp);
        put("schedule2", R.drawable.outline_date_range_black_24dp);
        put("search", R.drawable.outline_search_black_24dp);
        put("shield", R.drawable.outline_shield_black_24dp);
        put("shield2", R.drawable.outline_verified_user_black_24dp);
        put("shop", R.drawable.outline_shopping_bag_black_24dp);
        put("shop2", R.drawable.outline_shopping_cart_black_24dp);
        put("tickets", R.drawable.outline_local_activity_black_24dp);
        put("travel", R.drawable.outline_emoji_transportation_black_24dp);
        put("video", R.drawable.outline_tv_black_24dp);
        put("video2", R.drawable.outline_videocam_black_24dp);
        put("video3", R.drawable.outline_theaters_black_24dp);
        put("weather", R.drawable.outline_wb_sunny_black_24dp);
        put("web", R.drawable.outline_language_black_24dp);
    }};

    public static int iconIdForAction(TCCAction action) {
        // Any action pointing to a 3rd party website with the caption "WEATHER" gets the WEATHER icon.
        if (action.type == TCCAction.ActionType.web && action.caption.equalsIgnoreCase("weather")) {
            // Returning here ahead of the other rules means a weather web action ignores any icon
            // key it carries.
            return iconMap.get("weather");
        }

        // The empty string marks that no key has been chosen yet; each later rule tests isEmpty
        // rather than null.
        String icon = "";

        // Rule 1: if the action has an icon key, then we want to use that (i.e. map it to a valid value from `iconMap`, otherwise fall back to the default
        if (action.icon != null && !action.icon.isEmpty() && iconMap.containsKey(action.icon)) {
            icon = action.icon;
        }

        // Rule 2: if the action does not have an icon key, then check if its `type` maps to a value; if so, use it; otherwise fall back to the default
        if (icon.isEmpty() && viewIconMap.containsKey(action.type)) {
            icon = viewIconMap.get(action.type);
        }

        // The containsKey check keeps iconMap.get from returning a null Integer that would throw
        // on unboxing. Example: a shows action with icon "unknown" skips rule 1, gets "video" from
        // viewIconMap, and returns the tv drawable.
        if (!icon.isEmpty() && iconMap.containsKey(icon)) {
            return iconMap.get(icon);
        }
        return R.drawable.outline_notes_black_24dp;
    }

    /**
     * Declared after iconIdForAction but still filled during class initialization, before any
     * static method runs. Videos and shows share the "video" key; types not listed here fall
     * through to the notes icon.
     */
    public static final HashMap<Integer, String> viewIconMap = new HashMap<Integer, String>() {{
        put(TCCAction.ActionType.schedule, "schedule");
        put(TCCAction.ActionType.news, "news");
        put(TCCAction.ActionType.videos, "video");
        put(TCCAction.ActionType.shows, "video");
        put(TCCAction.ActionType.web, "web");
        put(TCCAction.ActionType.market, "chart3");
        put(TCCAction.ActionType.more, "more");
    }};

    /**
     * Resource ids are never 0, so the final return of 0 marks action types that have no
     * destination.
     */
    public static int fragmentIdForAction(TCCAction action) {
        switch (action.type) {
            case TCCAction.ActionType.news:
                return R.id.navigation_news;
            case TCCAction.ActionType.videos:
            case TCCAction.ActionType.shows:
                return R.id.navigation_videos;
            case TCCAction.ActionType.market:
                return R.id.marketFragment;
            case TCCAction.ActionType.web:
                // Matches the weather check in iconIdForAction, so that action gets both its own
                // icon and its own browser destination.
                if (action.caption.equalsIgnoreCase("weather")) {
                    return R.id.weatherBrowserFragment;
                }
                return R.id.browserFragment;
            case TCCAction.ActionType.more:
                return R.id.navigation_more;
            case TCCAction.ActionType.schedule:
                return R.id.TVScheduleFragment;
        }
        return 0;
    }
}
