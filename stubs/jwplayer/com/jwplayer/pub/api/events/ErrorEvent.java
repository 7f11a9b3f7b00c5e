// Stand-in for the JW Player SDK's error event, which is not served to this build.
package com.jwplayer.pub.api.events;

/**
 * Why playback failed.
 */
public class ErrorEvent {

    private final String mMessage;

    public ErrorEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
