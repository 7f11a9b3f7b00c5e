// Stand-in for the JW Player SDK's event types, which are not served to this build.
package com.jwplayer.pub.api.events;

/**
 * The player events a listener can be added for.
 */
public enum EventType {
    READY,
    PLAY,
    COMPLETE,
    ERROR
}
