// Stand-in for the JW Player SDK's DRM callback type, which is not served to this build.
package com.jwplayer.pub.api.media.drm;

import android.os.Parcelable;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.io.IOException;
import java.util.UUID;

/**
 * Answers the DRM provisioning and license requests of a playlist item. It extends Parcelable, so
 * implementations such as VUDRMCallback must write themselves to a Parcel.
 */
public interface MediaDrmCallback extends Parcelable {

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws IOException;

    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException;
}
