// Stand-in for the JW Player SDK's player, which is not served to this build. It renders nothing:
// it keeps the config it was set up with and tells its listeners of the playback driven by calls.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The player of one JWPlayerView. setup, play and stop are the app's side; reportTime,
 * reportComplete and reportError are what a renderer would call as the media plays.
 */
public class JWPlayer {

    private final Map<EventType, List<EventListener>> mListeners = new EnumMap<>(EventType.class);
    private PlayerConfig mConfig = null;
    private double mPosition = 0;
    private boolean mPlaying = false;

    /**
     * The listener must implement the VideoPlayerEvents interface that matches the type.
     */
    public void addListener(EventType type, EventListener listener) {
        listenersFor(type).add(listener);
    }

    /**
     * Takes the media and ads to play, starting from the beginning, and reports ready.
     */
    public void setup(PlayerConfig config) {
        mConfig = config;
        mPosition = 0;
        mPlaying = false;
        for (EventListener listener : listenersFor(EventType.READY)) {
            ((VideoPlayerEvents.OnReadyListener) listener).onReady();
        }
    }

    /**
     * Null until setup is called.
     */
    public PlayerConfig getConfig() {
        return mConfig;
    }

    public void play() {
        mPlaying = true;
        for (EventListener listener : listenersFor(EventType.PLAY)) {
            ((VideoPlayerEvents.OnPlayListener) listener).onPlay();
        }
    }

    /**
     * Ends playback; the position is kept so it can still be read afterwards.
     */
    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Seconds into the media, as last reported by the renderer.
     */
    public double getPosition() {
        return mPosition;
    }

    /**
     * Renderer side: playback has reached this many seconds into the media.
     */
    public void reportTime(double position) {
        mPosition = position;
    }

    /**
     * Renderer side: the media played to its end.
     */
    public void reportComplete() {
        mPlaying = false;
        for (EventListener listener : listenersFor(EventType.COMPLETE)) {
            ((VideoPlayerEvents.OnCompleteListener) listener).onComplete();
        }
    }

    /**
     * Renderer side: the media could not be played.
     */
    public void reportError(String message) {
        mPlaying = false;
        ErrorEvent event = new ErrorEvent(message);
        for (EventListener listener : listenersFor(EventType.ERROR)) {
            ((VideoPlayerEvents.OnErrorListener) listener).onError(event);
        }
    }

    private List<EventListener> listenersFor(EventType type) {
        List<EventListener> listeners = mListeners.get(type);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(type, listeners);
        }
        return listeners;
    }
}
