/*
 * Decodes news stories from JSON objects and arrays, builds each story's page address from the
 * shared TCCAPI base URL, and exposes title, summary, thumbnail and a breaking callout through
 * Listable for list display. The array decoder passes each element to the object decoder and keeps
 * only the stories it returns.
 */
package com.dalrevia.rfdtvnow.models.news;

import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;
import com.dalrevia.rfdtvnow.services.TCCAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Story implements Listable {
    /**
     * Integer codes stored in sourceType, taken directly from the JSON "source" value.
     */
    public static final class StorySourceType {
        public static final int none = 0;
        public static final int rfd = 1;
        public static final int tcc = 2;
        public static final int prca = 3;
        public static final int ad = 99;
    }
    /**
     * Integer codes stored in featureFlag; only breaking changes what listableCallout returns.
     */
    public static final class StoryFlagType {
        public static final int none = 0;
        public static final int breaking = 1;
        public static final int live = 2;
        public static final int pinned = 3;
    }
    public int id = 0;
    public int featureFlag = StoryFlagType.none;
    public int sourceType = StorySourceType.none;
    public String title = null;
    public String summary = null;
    public String imageURL = null;

    /**
     * Returns null for a null object, or when "story_id" or "breaking" is missing or not an
     * integer, because getInt throws and the exception is caught. Missing text fields become empty
     * strings through optString, and a missing source falls back to none.
     */
    public static Story decode(JSONObject object) {
        Story story = null;
        if (object != null) {
            try {
                Story decoded = new Story();
                decoded.id = object.getInt("story_id");
                decoded.featureFlag = object.getInt("breaking");
                decoded.sourceType = object.optInt("source", StorySourceType.none);
                decoded.title = object.optString("title");
                decoded.summary = object.optString("summary");
                decoded.imageURL = object.optString("thumb_url");
                story = decoded;
            } catch (Exception e) {
                Log.d("Story.decode", e.toString());
            }
        }
        return  story;
    }

    /**
     * Always returns a list, which is empty for null or empty input. Elements that are not
     * objects, or that fail to decode, are skipped, so the result can be shorter than the array.
     */
    public static List<Story> decode(JSONArray array) {
        List<Story> storyList = new ArrayList<>();
        if (array != null) {
            if (array.length() > 0) {
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            Story story = Story.decode(object);
                            if (story != null) {
                                storyList.add(story);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("Story.decode", e.toString());
                }
            }
        }
        return storyList;
    }

    /**
     * Appends the id to the base URL; for id 42 the result is the base URL followed by
     * "/news/getstory/42".
     */
    public String url() {
        StringBuilder urlString = new StringBuilder();
        urlString.append(TCCAPI.shared(null).getBaseUrl());
        urlString.append("/news/getstory/");
        urlString.append(String.valueOf(this.id));
        return urlString.toString();
    }

    // Listable
    @Override public String listableTitle() {
        return this.title;
    }
    @Override public String listableDetail() {
        return this.summary;
    }
    @Override public String listableImageURL() {
        return this.imageURL;
    }
    /**
     * Only the breaking flag yields a callout; live, pinned and none all return null.
     */
    @Override public String listableCallout() {
        return this.featureFlag == StoryFlagType.breaking ? "Breaking" : null;
    }
}
