// Stand-in for the JW Player SDK's player config, which is not served to this build.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

/**
 * What a player is set up with: the playlist and, optionally, its ads.
 */
public class PlayerConfig {

    private final List<PlaylistItem> mPlaylist;
    private final VastAdvertisingConfig mAdvertisingConfig;

    private PlayerConfig(Builder builder) {
        mPlaylist = builder.mPlaylist;
        mAdvertisingConfig = builder.mAdvertisingConfig;
    }

    public List<PlaylistItem> getPlaylist() {
        return mPlaylist;
    }

    /**
     * Null when no ads were given.
     */
    public VastAdvertisingConfig getAdvertisingConfig() {
        return mAdvertisingConfig;
    }

    public static class Builder {
        private List<PlaylistItem> mPlaylist;
        private VastAdvertisingConfig mAdvertisingConfig;

        public Builder playlist(List<PlaylistItem> playlist) {
            mPlaylist = playlist;
            return this;
        }

        public Builder advertisingConfig(VastAdvertisingConfig advertisingConfig) {
            mAdvertisingConfig = advertisingConfig;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
