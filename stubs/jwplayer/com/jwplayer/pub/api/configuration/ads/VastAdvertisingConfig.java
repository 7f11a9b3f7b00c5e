// Stand-in for the JW Player SDK's VAST advertising config, which is not served to this build.
package com.jwplayer.pub.api.configuration.ads;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.List;

/**
 * The ad breaks scheduled around the playlist.
 */
public class VastAdvertisingConfig {

    private final List<AdBreak> mSchedule;

    private VastAdvertisingConfig(Builder builder) {
        mSchedule = builder.mSchedule;
    }

    public List<AdBreak> getSchedule() {
        return mSchedule;
    }

    public static class Builder {
        private List<AdBreak> mSchedule;

        public Builder schedule(List<AdBreak> schedule) {
            mSchedule = schedule;
            return this;
        }

        public VastAdvertisingConfig build() {
            return new VastAdvertisingConfig(this);
        }
    }
}
