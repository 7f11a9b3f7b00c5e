/*
 * Wraps push-notification data as a string map with "viewtype", "viewactive" and "viewdata"
 * entries. The map comes from either a Firebase RemoteMessage or an extras Bundle. The getters
 * parse these entries into ints and fall back to none, 0 or false when the map is null or a value
 * will not parse. isActionable and shouldPresentWhenActive both build on getViewType.
 */
package com.dalrevia.rfdtvnow.models.common;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class TCCNotification {
    private Map<String, String> data;
    private RemoteMessage.Notification notification;


    public TCCNotification() {}

    /**
     * Keeps data and notification only when the message carries a data payload. Otherwise both
     * stay null and getViewType returns none.
     */
    public TCCNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            this.data = remoteMessage.getData();
            this.notification = remoteMessage.getNotification();
        }
    }

    /**
     * Keys missing from the Bundle are stored as null values. A null Bundle throws inside the try
     * and leaves data null.
     */
    public TCCNotification(Bundle extras) {
        try {
            this.data = new HashMap<>();
            this.data.put("viewtype", extras.getString("viewtype"));
            this.data.put("viewactive", extras.getString("viewactive"));
            this.data.put("viewdata", extras.getString("viewdata"));
        } catch (Exception e) {
            this.data = null;
        }
    }

    // Methods
    public boolean isActionable() {
        return this.getViewType() != ViewType.none
                ? true
                : false;
    }

    /**
     * True only when viewactive parses to 1 and viewtype is non-zero. Example: viewtype "2" with
     * viewactive "1" gives true. viewactive "yes" fails to parse, so the result stays false.
     */
    public boolean shouldPresentWhenActive() {
        if (this.data == null) {
            return false;
        }
        boolean presentWhenActive = false;
        try {
            int active = Integer.parseInt(this.data.get("viewactive"));
            presentWhenActive = this.isActionable() == true && active == 1
                    ? true
                    : false;
        } catch (Exception e) {}

        return presentWhenActive;
    }

    /**
     * A missing or non-numeric viewtype gives none. Any other number, including unknown codes, is
     * returned unchanged, and isActionable treats it as actionable.
     */
    public int getViewType() {
        if (this.data == null) {
            return ViewType.none;
        }
        int viewType = ViewType.none;
        try {
            String stringValue = this.data.get("viewtype");
            viewType = this.data != null && stringValue != null
                    ? Integer.parseInt(stringValue)
                    : ViewType.none;
        } catch (Exception e) {}

        return viewType;
    }

    /**
     * A missing or non-numeric viewdata gives 0. getViewDataString returns the raw text instead.
     */
    public int getViewData() {
        if (this.data == null) {
            return 0;
        }

        int viewData = 0;
        try {
            viewData = Integer.parseInt(this.data.get("viewdata"));
        } catch (Exception e) {}

        return viewData;
    }

    public String getViewDataString() {
        if (this.data == null) {
            return null;
        }
        return this.data.get("viewdata");
    }


    // Enums
    public static class ViewType {
        public static final int none = 0;
        public static final int story = 1;
        public static final int show = 2;
        public static final int livestream = 3;
    }
}
