// Stand-in for the JW Player SDK's player view, which is not served to this build. It draws
// nothing; it only owns the player that the activity drives.
package com.jwplayer.pub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jwplayer.pub.api.JWPlayer;

/**
 * The view a layout places for video; its player is obtained with getPlayer.
 */
public class JWPlayerView extends FrameLayout {

    private final JWPlayer mPlayer = new JWPlayer();

    /**
     * The constructor layout inflation uses.
     */
    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JWPlayer getPlayer() {
        return mPlayer;
    }
}
