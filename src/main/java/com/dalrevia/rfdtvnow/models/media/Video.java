/*
 * Turns media JSON into Video objects for the show, season and genre decoders, and feeds list rows
 * through Listable. decode reads the scalar fields, reconciles the two encodings of "premium" and
 * copies the "metadata" and "tags" string arrays; the array decoder collects the non-null results.
 * The metadata list later decides whether a video is live, which in turn picks the list callout
 * between "Live" and a formatted runtime.
 */
package com.dalrevia.rfdtvnow.models.media;

import android.text.format.DateUtils;
import android.util.Log;

import com.dalrevia.rfdtvnow.models.common.Listable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A TCC Video. Brightcove and Frankly video are both translated into this type.
 */
public final class Video implements Listable {

    public int id = 0;
    public String externalId; // id of the video at its media provider

    /**
     * Holds one of the VideoSource codes; decode stores none (-1) when "source" is absent.
     */
    public int source;
    public String title;
    public String summary;
    public String imageURL;
    /**
     * Read with a 0 default and turned into text by runtimeLabel.
     */
    public long durationSeconds; //seconds
    public boolean subscriptionRequired = false;
    /**
     * Initialised empty so that decode can append to it and isLive can search it without a null
     * check.
     */
    public List<String> meta = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public String playbackURL;
    public String adTag;
    public Boolean usesDrm;

    public static final class VideoSource {
        public static final int none = -1;
        public static final int franklyRDF = 1;
        public static final int franklyTCC = 2;
        public static final int brightcoveVOD = 3;
        public static final int brightcoveLive = 4;
    }

    // class methods

    public static Video decode(JSONObject obj) {
        try {
            if (obj != null) {
                Video v = new Video();
                // media_id is the one required key; if it is missing or not numeric the catch
                // below returns null for this video.
                v.id = obj.getInt("media_id");
                v.externalId = obj.optString("external_id");

                v.title = obj.optString("title");
                v.summary = obj.optString("summary");
                v.imageURL = obj.optString("thumbnail_url");
                v.durationSeconds = obj.optLong("duration_in_seconds", 0);

                v.source = obj.optInt("source", Video.VideoSource.none);

                v.playbackURL = obj.optString("playback_url");
                v.adTag = obj.optString("ad_tag");

                // usesDrm is true for any non-zero is_drm and false when the key is absent, e.g. 1
                // gives true, 0 or a missing key gives false.
                v.usesDrm = obj.optInt("is_drm", 0) != 0;

                // "premium" may arrive either as an int (1 = required) or as a boolean
                int premiumValue = obj.optInt("premium", -999);
                // The -999 sentinel means no integer could be read: 1 gives required, 0 or 2 give
                // not required, while a JSON true or false is not read as an int and falls to
                // optBoolean below, which also gives false when the key is missing.
                if (premiumValue != -999) {
                    v.subscriptionRequired = premiumValue == 1;
                } else {
                    v.subscriptionRequired = obj.optBoolean("premium", false);
                }

                JSONArray metaArr = obj.optJSONArray("metadata");
                if (metaArr != null && metaArr.length() > 0) {
                    for (int m = 0, len = metaArr.length(); m < len; m++) {
                        // Each element is read on its own, so one that getString rejects is
                        // skipped and the rest are still copied.
                        try {
                            String metaItem = metaArr.getString(m);
                            v.meta.add(metaItem);
                        } catch (Exception ignored) {
                            //ignored
                        }
                    }
                }

                JSONArray tagsArr = obj.optJSONArray("tags");
                if (tagsArr != null && tagsArr.length() > 0) {
                    for (int t = 0, len = tagsArr.length(); t < len; t++) {
                        // Same per-element guard as for metadata, so one unreadable tag does not
                        // drop the others.
                        try {
                            String tagItem = tagsArr.getString(t);
                            v.tags.add(tagItem);
                        } catch (Exception ignored) {
                            //ignored
                        }
                    }
                }

                return v;
            }
        } catch (Exception e) {
            Log.d("Video.decode", e.toString());
        }
        return null;
    }

    public static List<Video> decode(JSONArray array) {
        ArrayList<Video> videos = new ArrayList<>();
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Video v = decode(array.optJSONObject(i));
                    if (v != null) {
                        videos.add(v);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Video.decode", e.toString());
        }
        return videos;
    }

    // instance methods

    public boolean isLive() {
        // Live means the metadata list holds the exact entry "livehls"; any other case or spelling
        // counts as not live.
        return meta.contains("livehls");
    }

    public boolean hasAdTag() {
        // An empty string counts as no tag, which matters because optString stores an empty string
        // when "ad_tag" is missing.
        return (adTag != null && !adTag.isEmpty());
    }

    public String runtimeLabel() {
        // formatElapsedTime gives MM:SS below an hour and H:MM:SS from an hour up, e.g. 125 gives
        // 02:05 and 3725 gives 1:02:05.
        return DateUtils.formatElapsedTime(durationSeconds);
    }

    // ---- Listable ----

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
        // Live rows show the word Live; every other row shows runtimeLabel, so a video with no
        // duration reads 00:00.
        return isLive() ? "Live" : runtimeLabel();
    }

    public Boolean listableUsesPRCABranding() {
        return false;
    }

    @Override
    public String listableImageURL() {
        return imageURL;
    }

}
