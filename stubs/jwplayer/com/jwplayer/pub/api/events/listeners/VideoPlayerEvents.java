// Stand-in for the JW Player SDK's playback listeners, which are not served to this build.
package com.jwplayer.pub.api.events.listeners;

import com.jwplayer.pub.api.events.ErrorEvent;

/**
 * The listeners for each EventType; one added for a type must implement that type's interface.
 */
public interface VideoPlayerEvents {

    interface OnReadyListener extends EventListener {
        void onReady();
    }

    interface OnPlayListener extends EventListener {
        void onPlay();
    }

    interface OnCompleteListener extends EventListener {
        void onComplete();
    }

    interface OnErrorListener extends EventListener {
        void onError(ErrorEvent event);
    }
}
