// Stand-in for the JW Player SDK's listener marker type, which is not served to this build.
package com.jwplayer.pub.api.events.listeners;

/**
 * Common type of the player's listeners, so one addListener takes them all.
 */
public interface EventListener {
}
