/*
 * Represents one group in the navigation tree, decoded from JSON with its child actions from
 * "items" and its child groups from "groups". The array decoder keeps the sets that decode and
 * skips the rest.
 */
package com.dalrevia.rfdtvnow.models.navigation;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A TCC navigation action set.
 */
public final class TCCActionSet {

    public int id;
    public String title;

    // TCCAction child actions
    public List<TCCAction> actions;

    // TCCActionSet children
    public List<TCCActionSet> sets;

    // methods

    public static TCCActionSet decode(JSONObject obj) {
        try {
            if (obj != null) {
                TCCActionSet s = new TCCActionSet();
                // id is required; a group without a numeric id is dropped together with all its
                // items and subgroups.
                s.id = obj.getInt("id");
                s.title = obj.optString("title");
                s.actions = TCCAction.decode(obj.optJSONArray("items"));
                // Recursion stops where a group has no "groups" array, which yields an empty list.
                s.sets = TCCActionSet.decode(obj.optJSONArray("groups"));
                return s;
            }
        } catch (Exception e) {
            Log.d("TCCActionSet.decode", e.toString());
        }
        return null;
    }

    public static List<TCCActionSet> decode(JSONArray array) {
        ArrayList<TCCActionSet> sets = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    TCCActionSet s = decode(array.optJSONObject(i));
                    if (s != null) {
                        sets.add(s);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("TCCActionSet.decode", e.toString());
        }
        return sets;
    }

}
