/*
 * Builds Show objects from JSON, each with a list of ShowSeason objects decoded from its "seasons"
 * array, and exposes them to list views through Listable. The array decoder calls the object
 * decoder on each element and leaves out any element that fails, so one bad show does not lose its
 * siblings.
 */
package com.dalrevia.rfdtvnow.models.media;

import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main TCC Show class
 */
public final class Show implements Listable {

    public int id = 0;
    public String title;
    public String summary;
    public String imageURL;
    public List<ShowSeason> seasons;

    // class methods

    public static Show decode(JSONObject obj) {
        try {
            if (obj != null) {
                Show s = new Show();
                // show_id is the one required key: getInt throws when it is missing or not
                // numeric, the catch logs it and null is returned, while absent text keys become
                // empty strings through optString.
                s.id = obj.getInt("show_id");
                s.title = obj.optString("title");
                s.summary = obj.optString("summary");
                s.imageURL = obj.optString("thumb_url");
                // ShowSeason.decode returns an empty list when "seasons" is absent or not an
                // array, so a decoded show has no null seasons.
                s.seasons = ShowSeason.decode(obj.optJSONArray("seasons"));
                return s;
            }
        } catch (Exception e) {
            Log.d("Show.decode", e.toString());
        }
        return null;
    }

    public static List<Show> decode(JSONArray array) {
        List<Show> shows = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Show s = decode(array.optJSONObject(i));
                    if (s != null) {
                        shows.add(s);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Show.decode", e.toString());
        }
        return shows;
    }

    // instance methods

    public int numberOfSeasons() {
        // Returns 0 when seasons is null, as on a Show not built by decode.
        if (seasons != null) {
            return seasons.size();
        } else {
            return 0;
        }
    }

    // ---- Listable ----

    @Override
    public String listableImageURL() {
        return imageURL;
    }

    @Override
    public String listableTitle() {
        return title;
    }

    @Override
    public String listableDetail() {
        return summary;
    }

    @Override
    public String listableCallout() {
        return null;
    }

}
