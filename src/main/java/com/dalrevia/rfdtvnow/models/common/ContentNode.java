/*
 * Decodes one content section: its node type, module id, link fields, and typed item lists for
 * media, news and event links. decode requires integer "node_type" and "module_id" and treats
 * everything else as optional. Each list goes through the matching item type's array decoder.
 * itemCount uses the node type to choose which list to count, so only media, news and event-link
 * nodes report items.
 */
package com.dalrevia.rfdtvnow.models.common;

import android.util.Log;

import com.dalrevia.rfdtvnow.models.event.EventLink;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.navigation.TCCAction;
import com.dalrevia.rfdtvnow.models.news.Story;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentNode {
    public int type;
    public String title;
    public String linkText;
    public String url;
    public int moduleType;

    public List<Video> mediaItems;
    public List<Story> newsItems;
    public List<EventLink> eventLinkItems;


    /**
     * Defaults for nodes built without decode: type none, and module none.
     */
    public ContentNode() {
        this.type = NodeType.none;
        this.moduleType = TCCAction.ActionType.none;
    }


    // JSON
    public static ContentNode decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ContentNode instance;
        try {
            instance = new ContentNode();
            // getInt throws when "node_type" is missing or not a number. The whole node then
            // decodes to null, and the list overload skips it.
            instance.type = jsonObject.getInt("node_type");
            // optString without a fallback gives "" for a missing key, so title, linkText and url
            // are empty rather than null after decode.
            instance.title = jsonObject.optString("title");
            // Holds a TCCAction.ActionType value, which matches the constructor default.
            instance.moduleType = jsonObject.getInt("module_id");
            instance.linkText = jsonObject.optString("link_text");
            instance.url = jsonObject.optString("url");
            // All three lists are decoded whatever node_type says. itemCount later reads only the
            // one that fits the type.
            instance.mediaItems = Video.decode(jsonObject.optJSONArray("media"));
            instance.newsItems = Story.decode(jsonObject.optJSONArray("news"));
            instance.eventLinkItems = EventLink.decode(jsonObject.optJSONArray("event_links"));
        } catch (Exception e) {
            Log.d("ContentNode.decode", e.toString());
            instance = null;
        }
        return instance;
    }

    /**
     * Never returns null. Entries that are not objects or fail to decode are skipped, and an
     * exception keeps the nodes gathered so far.
     */
    public static List<ContentNode> decode(JSONArray jsonArray) {
        List<ContentNode> result = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() <= 0) {
            return result;
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    ContentNode node = ContentNode.decode(jsonObject);
                    if (node != null) {
                        result.add(node);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("ContentNode.decode", e.toString());
        }
        return result;
    }


    // Methods
    public int itemCount() {
        // Counts only the list that fits the type and treats a null list as 0. Example: a news
        // node with 3 stories gives 3. A media node with null mediaItems gives 0. Type 9, or any
        // type without a list, gives 0.
        int count;
        switch(this.type) {
            case NodeType.media:
                count = this.mediaItems != null ? this.mediaItems.size() : 0;
                break;
            case NodeType.news:
                count = this.newsItems != null ? this.newsItems.size() : 0;
                break;
            case NodeType.eventLink:
                count = this.eventLinkItems != null ? this.eventLinkItems.size() : 0;
                break;
            case NodeType.none:
            case NodeType.rodeos:
            case NodeType.standings:
            case NodeType.athletes:
            case NodeType.scoreboard:
            case NodeType.web_ticker:
            default:
                count = 0;
                break;
        }
        return count;
    }


    // Enums
    public static final class NodeType {
        public static final int none = 0;
        public static final int media = 1;
        public static final int news = 2;
        public static final int rodeos = 3;
        public static final int standings = 4;
        public static final int athletes = 5;
        public static final int eventLink = 6;
        public static final int scoreboard = 7;
        public static final int web_ticker = 8;
    }
}
