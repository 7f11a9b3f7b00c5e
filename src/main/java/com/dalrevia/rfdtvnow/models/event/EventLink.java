/*
 * Decodes event-link records from JSON and shows them in lists through Listable, exposing the
 * title and image but not the detail or callout. The object decoder requires integer "link_type"
 * and "link_key". It turns the integer "requires_identity" flag into a boolean. The array decoder
 * skips entries that fail to decode.
 */
package com.dalrevia.rfdtvnow.models.event;

import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventLink implements Listable {
    public static final String DEFAULT_LINK_BASE = "https://mapi.example/eventfunctions/index/";

    public int linkType;
    public int linkKey;
    public String title;
    public String summary;
    public String url;
    public String imageURL;
    public Boolean requiresIdentity;

    // Init
    public EventLink() {
        this.linkType = 0;
        this.linkKey = 0;
        this.requiresIdentity = false;
    }


    // JSON
    public static EventLink decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        EventLink instance;
        try {
            instance = new EventLink();
            // getInt throws when either key is missing or not a number, and the catch below then
            // returns null.
            instance.linkType = jsonObject.getInt("link_type");
            instance.linkKey = jsonObject.getInt("link_key");
            instance.title = jsonObject.optString("title");
            instance.summary = jsonObject.optString("summary");
            instance.url = jsonObject.optString("url");
            instance.imageURL = jsonObject.optString("image_url");
            // Any non-zero value counts as true. A missing key or a non-numeric value falls back
            // to 0 and so to false.
            instance.requiresIdentity = (jsonObject.optInt("requires_identity", 0) != 0);
        } catch (Exception e) {
            Log.d("EventLink.decode", e.toString());
            instance = null;
        }
        return instance;
    }

    /**
     * Never returns null. An exception part-way through keeps the links decoded before it.
     */
    public static List<EventLink> decode(JSONArray jsonArray) {
        List<EventLink> result = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() <= 0) {
            return result;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    EventLink eventLink = EventLink.decode(jsonObject);
                    if (eventLink != null) {
                        result.add(eventLink);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("EventLink.decode", e.toString());
        }
        return result;
    }


    // Listable
    @Override
    public String listableTitle() { return this.title; }

    /**
     * The detail and callout are null for every link, so the decoded summary never reaches a list
     * row.
     */
    @Override
    public String listableDetail() { return null; }

    @Override
    public String listableImageURL() { return this.imageURL; }

    @Override
    public String listableCallout() { return null; }
}
