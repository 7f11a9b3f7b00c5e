/*
 * Turns a service account reply in JSON into an AccountResponse, whose result code callers compare
 * with the nested constant classes. Invalid input gives null instead of a partial object.
 */
package com.dalrevia.rfdtvnow.services;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountResponse {

    /**
     * passwordResetRequired is set when the reply carries show_reset as true.
     */
    public static final class AccountResponseFlag {
        public static final int none = 0;
        public static final int passwordResetRequired = 1;
    }

    /**
     * Negative codes are failures; AccountManager treats noUser and unknown as meaning a username
     * is free.
     */
    public static final class AccountAccessResponseType {
        public static final int unknown = 0;
        public static final int success = 1;
        public static final int authenticationRequired = -4;
        public static final int noSubscription = -3;
        public static final int streamCountExceeded = -2;
        public static final int noUser = -1;
    }

    public static final class AccountRegisterResponseType {
        public static final int unknown = 0;
        public static final int success = 1;
        public static final int failure = -1;
    }

    /**
     * These defaults hold only for objects built outside decode, which always overwrites result
     * and id.
     */
    public String id = "";
    public int result = AccountAccessResponseType.unknown;
    public int flag = AccountResponseFlag.none;
    public List<String> tags = new ArrayList<String>();

    public static AccountResponse decode(JSONObject data) {
        AccountResponse responseObject = null;
        if (data != null) {
            try {
                responseObject = new AccountResponse();

                // result and id are required: a missing key or a wrong type throws, and the catch
                // below returns null.
                responseObject.result = data.getInt("result");
                responseObject.id = data.getString("id");

                Boolean passwordResetRequired = data.optBoolean("show_reset", false);
                if (passwordResetRequired) {
                    responseObject.flag = AccountResponseFlag.passwordResetRequired;
                }

                // Tags are optional. Each unreadable element is skipped on its own, so one bad
                // entry keeps the rest.
                JSONArray tags = data.optJSONArray("tags");
                if (tags != null && tags.length() > 0) {
                    for (int i = 0, count = tags.length(); i < count; i++) {
                        try {
                            String tagValue = tags.getString(i);
                            responseObject.tags.add(tagValue);
                        } catch (Exception e2) {
                            // Ignore
                        }
                    }
                }
            } catch(Exception e) {
                Log.d("AccountResponse.decode", e.toString());
                responseObject = null;
            }
        }
        return responseObject;
    }
}
