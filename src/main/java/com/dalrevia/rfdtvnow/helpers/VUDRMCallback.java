/*
 * Carries out Widevine DRM network calls for JW Player. Provisioning goes to the URL the request
 * supplies, and key requests go to the request's license server URL or else to a fixed proxy URL
 * holding the token given at construction. Both use ApplicationHelper.executePost, and the
 * Parcelable methods carry only that prebuilt URL.
 */
package com.dalrevia.rfdtvnow.helpers;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.jwplayer.pub.api.media.drm.MediaDrmCallback;

import java.io.IOException;
import java.util.UUID;

public class VUDRMCallback implements MediaDrmCallback {
    private static final String WIDEVINE_GTS_DEFAULT_BASE_URI = "https://widevine-license.vudrm.tech/proxy";

    private final String defaultUri;

    public VUDRMCallback(String drmToken) {
        // Uri.encode escapes the token so characters such as & or = cannot break the query string.
        String token = "?token=" + Uri.encode(drmToken);
        defaultUri = WIDEVINE_GTS_DEFAULT_BASE_URI + token;
    }

    protected VUDRMCallback(Parcel in) {
        defaultUri = in.readString();
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws IOException {
        // The request data is sent as a query parameter, so the POST has no body and no headers.
        String url = provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData());
        return ApplicationHelper.executePost(url, null, null);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        String url = request.getLicenseServerUrl();
        // A null or empty license URL from the request falls back to the default URL built in the
        // constructor.
        if (TextUtils.isEmpty(url)) {
            url = defaultUri;
        }
        return ApplicationHelper.executePost(url, request.getData(), null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back this single string.
        dest.writeString(defaultUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VUDRMCallback> CREATOR = new Parcelable.Creator<VUDRMCallback>() {
        @Override
        public VUDRMCallback createFromParcel(Parcel in) {
            return new VUDRMCallback(in);
        }

        @Override
        public VUDRMCallback[] newArray(int size) {
            return new VUDRMCallback[size];
        }
    };

}
