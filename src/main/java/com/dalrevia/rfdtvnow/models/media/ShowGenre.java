/*
 * Decodes a genre JSON object into its id, its title, a list of Show objects from "shows" and a
 * list of Video episodes from "episodes". It reuses the array decoders of those types, which yield
 * empty lists when the keys are missing.
 */
package com.dalrevia.rfdtvnow.models.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A TCC Show Genre.
 */
public final class ShowGenre {

    public int id = 0;
    public String title;
    public List<Show> shows;
    public List<Video> episodes;

    // class methods

    public static ShowGenre decode(JSONObject obj) {
        try {
            if (obj != null) {
                ShowGenre g = new ShowGenre();
                // A missing or non-numeric genre_id makes the whole genre null, and the array
                // decoder below then leaves it out.
                g.id = obj.getInt("genre_id");
                g.title = obj.optString("title");
                g.shows = Show.decode(obj.optJSONArray("shows"));
                g.episodes = Video.decode(obj.optJSONArray("episodes"));
                return g;
            }
        } catch (Exception e) {
            Log.d("ShowGenre.decode", e.toString());
        }
        return null;
    }

    public static List<ShowGenre> decode(JSONArray array) {
        List<ShowGenre> genres = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ShowGenre g = decode(array.optJSONObject(i));
                    if (g != null) {
                        genres.add(g);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("ShowGenre.decode", e.toString());
        }
        return genres;
    }

    // instance methods

    public boolean hasVideos() {
        // True only for a non-empty episodes list; shows are not counted.
        return (episodes != null && episodes.size() > 0);
    }

}
