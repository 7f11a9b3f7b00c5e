// Stand-in for the JW Player SDK's ad break, which is not served to this build.
package com.jwplayer.pub.api.media.ads;

/**
 * An ad tag and where it plays ("pre" for before the media).
 */
public class AdBreak {

    private final String mTag;
    private final String mOffset;

    private AdBreak(Builder builder) {
        mTag = builder.mTag;
        mOffset = builder.mOffset;
    }

    public String getTag() {
        return mTag;
    }

    public String getOffset() {
        return mOffset;
    }

    public static class Builder {
        private String mTag;
        private String mOffset;

        public Builder tag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder offset(String offset) {
            mOffset = offset;
            return this;
        }

        public AdBreak build() {
            return new AdBreak(this);
        }
    }
}
