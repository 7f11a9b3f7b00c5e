// Stand-in for the JW Player SDK's playlist item, which is not served to this build.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.media.drm.MediaDrmCallback;

/**
 * One media to play: its title, its stream URL and, for protected streams, the DRM callback.
 */
public class PlaylistItem {

    private final String mTitle;
    private final String mFile;
    private final MediaDrmCallback mMediaDrmCallback;

    private PlaylistItem(Builder builder) {
        mTitle = builder.mTitle;
        mFile = builder.mFile;
        mMediaDrmCallback = builder.mMediaDrmCallback;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getFile() {
        return mFile;
    }

    /**
     * Null when the stream is not protected.
     */
    public MediaDrmCallback getMediaDrmCallback() {
        return mMediaDrmCallback;
    }

    public static class Builder {
        private String mTitle;
        private String mFile;
        private MediaDrmCallback mMediaDrmCallback;

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder file(String file) {
            mFile = file;
            return this;
        }

        public Builder mediaDrmCallback(MediaDrmCallback callback) {
            mMediaDrmCallback = callback;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
