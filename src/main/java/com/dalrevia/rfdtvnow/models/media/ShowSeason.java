/*
 * Decodes season JSON objects into id, title, summary, thumbnail URL and a list of Video episodes,
 * and decodes arrays of them element by element for Show. A season whose object fails to decode is
 * logged and left out of the returned list without ending the loop.
 */
package com.dalrevia.rfdtvnow.models.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A TCC Show Season.
 */
public final class ShowSeason {

    public int id = 0;
    public String title;
    public String summary;
    public String imageURL;
    public List<Video> episodes;

    // class methods

    public static ShowSeason decode(JSONObject obj) {
        try {
            if (obj != null) {
                ShowSeason s = new ShowSeason();
                // season_id is required; without it getInt throws and the season becomes null.
                s.id = obj.getInt("season_id");
                s.title = obj.optString("title");
                s.summary = obj.optString("summary");
                s.imageURL = obj.optString("thumb_url");
                // Video.decode returns an empty list when "episodes" is absent, so episodes is not
                // null after decoding.
                s.episodes = Video.decode(obj.optJSONArray("episodes"));
                return s;
            }
        } catch (Exception e) {
            Log.d("ShowSeason.decode", e.toString());
        }
        return null;
    }

    public static List<ShowSeason> decode(JSONArray array) {
        List<ShowSeason> seasons = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ShowSeason s = decode(array.optJSONObject(i));
                    if (s != null) {
                        seasons.add(s);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("ShowSeason.decode", e.toString());
        }
        return seasons;
    }

}
