/*
 * Decodes scheduled TV shows from JSON, parsing the air date through TCCAPI.parseDate, and formats
 * time, day and season/episode/rating text for display. The Listable methods expose title, tease
 * and thumbnail, with the formatted air time as the callout, and TVSchedule groups shows by the
 * day label produced here.
 */
package com.dalrevia.rfdtvnow.models.schedule;

import android.text.TextUtils;
import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;
import com.dalrevia.rfdtvnow.services.TCCAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TVScheduleShow implements Listable {
    public int id = 0;
    public String title = "";
    public String season = null;
    public String episode = null;
    public String rating = null;
    public String tease = null;
    public String synopsis = null;
    public Date airDate = null;
    public String imageURL = null;

    /**
     * Returns null for a null object, or when "id" is not an integer or "title" is absent, because
     * the thrown exception is caught. Other missing strings become empty, and airDate stays null
     * when "airdate" is missing or empty.
     */
    public static TVScheduleShow decode(JSONObject object) {
        TVScheduleShow show = null;
        if (object != null) {
            try {
                TVScheduleShow decoded = new TVScheduleShow();
                decoded.id = object.getInt("id");
                decoded.title = object.getString("title");
                decoded.season = object.optString("season");
                decoded.episode = object.optString("episode");
                decoded.rating = object.optString("rating");
                decoded.tease = object.optString("tease");
                decoded.synopsis = object.optString("synopsis");
                decoded.imageURL = object.optString("thumb");
                String airdateString = object.optString("airdate");
                if (!airdateString.isEmpty()) {
                    decoded.airDate = TCCAPI.parseDate(airdateString);
                }
                show = decoded;
            } catch (Exception e) {
                Log.d("TVScheduleShow.decode", e.toString());
            }
        }
        return show;
    }

    /**
     * Always returns a list; non-object elements and shows that fail to decode are skipped.
     */
    public static List<TVScheduleShow> decode(JSONArray array) {
        List<TVScheduleShow> shows = new ArrayList<>();
        if (array != null) {
            if (array.length() > 0) {
                try {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        if (object != null) {
                            TVScheduleShow show = TVScheduleShow.decode(object);
                            if (show != null) {
                                shows.add(show);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("TVScheduleShow.decode", e.toString());
                }
            }
        }
        return shows;
    }

    /**
     * Returns null without an airDate; otherwise gives 12-hour time with minutes and marker, such
     * as 2:05 PM in an English locale.
     */
    public String timeLabel() {
        String timeLabel = null;
        if ((this.airDate != null)) {
            SimpleDateFormat formatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
            timeLabel = formatter.format(this.airDate);
        }
        return timeLabel;
    }

    /**
     * Gives the weekday name, short month and day with no year, in the default locale; TVSchedule
     * merges adjacent shows with equal labels into one day.
     */
    public String airDateLabel() {
        String airDateLabel = null;
        if ((this.airDate != null)) {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM d", Locale.getDefault());
            airDateLabel = formatter.format(this.airDate);
        }
        return airDateLabel;
    }

    /**
     * Each part is included only when its field is non-null and non-empty. With season "2", an
     * empty episode and rating "TV-G", the result is "Season: 2 Rating: TV-G"; with no parts it is
     * an empty string.
     */
    public String detailLabel() {
        String seasonLabel = null;
        if ((this.season != null) && !this.season.isEmpty()) {
            seasonLabel = "Season: " + this.season;
        }
        String episodeLabel = null;
        if ((this.episode != null) && !this.episode.isEmpty()) {
            episodeLabel = "Episode: " + this.episode;
        }
        String ratingLabel = null;
        if ((this.rating != null) && !this.rating.isEmpty()) {
            ratingLabel = "Rating: " + this.rating;
        }
        ArrayList<String> detailParts = new ArrayList<>();
        detailParts.add(seasonLabel);
        detailParts.add(episodeLabel);
        detailParts.add(ratingLabel);
        while (detailParts.remove(null));
        return TextUtils.join(" ", detailParts);
    }

    // Listable
    @Override public String listableTitle() {
        return this.title;
    }
    @Override public String listableDetail() {
        return this.tease;
    }
    @Override public String listableImageURL() {
        return this.imageURL;
    }
    /**
     * Returns null when airDate is null, so shows without a date have no callout.
     */
    @Override public String listableCallout() {
        return this.timeLabel();
    }
}
