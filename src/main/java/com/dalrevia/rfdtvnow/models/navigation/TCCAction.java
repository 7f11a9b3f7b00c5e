/*
 * Decodes navigation menu entries and their nested groups from JSON into TCCAction objects, which
 * list views read through Listable. An action may hold TCCActionSet groups under "groups", and
 * each set holds more actions under "items" and more sets under "groups", so TCCAction.decode and
 * TCCActionSet.decode call each other and the tree depth follows the JSON nesting. At every level
 * an element that fails to decode is logged and dropped from its list.
 */
package com.dalrevia.rfdtvnow.models.navigation;

import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A TCC navigation action.
 */
public final class TCCAction implements Listable {

    /**
     * Named codes for the type field, which decode reads from "module_id"; none, about and signout
     * are the negative ones.
     */
    public static final class ActionType {
        public static final int none = -1;
        public static final int header = 0;
        public static final int about = -100; // custom
        public static final int signout = -101; // custom
        public static final int news = 1;
        public static final int rodeos = 2;
        public static final int stadings = 3;
        public static final int videos = 4;
        public static final int subscription = 5;
        public static final int account = 6;
        public static final int schedule = 7;
        public static final int shows = 8;
        public static final int athletes = 9;
        public static final int rodeo101 = 10;
        public static final int shop = 11;
        public static final int tickets = 12;
        public static final int prca = 13;
        public static final int livetv = 14;
        public static final int nfr = 15;
        public static final int scoreboard = 16;
        public static final int market = 17;
        public static final int special_event = 20;
        public static final int web = 98;
        public static final int url = 99;
        public static final int more = 100;
    }

    public int id;
    public int type;
    public String caption;
    public String title;
    public String subtitle;
    public String icon;
    public String data;
    public List<TCCActionSet> sets;

    // class methods

    public static TCCAction decode(JSONObject obj) {
        try {
            if (obj != null) {
                TCCAction na = new TCCAction();
                // id, module_id and caption are required: if any is missing, getInt or getString
                // throws, the catch logs it and null is returned, so the entry disappears from its
                // parent list.
                na.id = obj.getInt("id");
                na.type = obj.getInt("module_id");
                na.caption = obj.getString("caption");
                na.title = obj.optString("title");
                na.subtitle = obj.optString("subtitle");
                na.icon = obj.optString("icon");
                na.data = obj.optString("data");
                // Nested groups recurse through TCCActionSet.decode; an action with no "groups"
                // key gets an empty list, not null.
                na.sets = TCCActionSet.decode(obj.optJSONArray("groups"));
                return na;
            }
        } catch (Exception e) {
            Log.d("TCCAction.decode", e.toString());
        }
        return null;
    }

    public static List<TCCAction> decode(JSONArray array) {
        ArrayList<TCCAction> actions = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    TCCAction a = decode(array.optJSONObject(i));
                    if (a != null) {
                        actions.add(a);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("TCCAction.decode", e.toString());
        }
        return actions;
    }

    // ---- Listable ----

    @Override
    public String listableImageURL() {
        // Actions list without an image, a detail line or a callout.
        return null;
    }

    @Override
    public String listableTitle() {
        // Rows use title, not caption, so an action with a caption but no "title" key lists as an
        // empty string.
        return title;
    }

    @Override
    public String listableDetail() {
        return null;
    }

    @Override
    public String listableCallout() {
        return null;
    }

}
