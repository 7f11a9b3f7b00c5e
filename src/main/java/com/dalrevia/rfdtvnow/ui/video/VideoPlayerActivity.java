package com.dalrevia.rfdtvnow.ui.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.helpers.VUDRMCallback;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Collections;

/**
 * Plays one episode or live stream. DRM media first gets a token from the service for
 * VUDRMCallback, an ad tag plays as a pre-roll, and the player's events are reported to the
 * service's media analytics.
 */
public class VideoPlayerActivity extends AppCompatActivity
        implements VideoPlayerEvents.OnReadyListener, VideoPlayerEvents.OnPlayListener,
                   VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnErrorListener {

    private JWPlayer    mPlayer = null;
    private int         mMediaId = 0;
    private String      mTitle = null;
    private String      mPlaybackUrl = null;
    private String      mAdUrl = null;
    private boolean     mIsLive = false;
    // Stop is reported only for media the player was given, not when the DRM token never came.
    private boolean     mIsSetUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // These keys are the ones AppFragmentBase.presentMedia puts; the two must stay in step.
        Intent intent = getIntent();
        mMediaId = intent.getIntExtra("id", 0);
        mTitle = intent.getStringExtra("title");
        mPlaybackUrl = intent.getStringExtra("playbackUrl");
        mAdUrl = intent.getStringExtra("adUrl");
        mIsLive = intent.getBooleanExtra("isLive", false);
        boolean usesDrm = intent.getBooleanExtra("usesDrm", false);

        setTitle(mTitle);

        JWPlayerView playerView = findViewById(R.id.jwplayer);
        mPlayer = playerView.getPlayer();
        mPlayer.addListener(EventType.READY, this);
        mPlayer.addListener(EventType.PLAY, this);
        mPlayer.addListener(EventType.COMPLETE, this);
        mPlayer.addListener(EventType.ERROR, this);

        if (usesDrm) {
            // The token is asked for on every playback rather than kept, so an expired one is
            // never reused.
            TCCAPI.shared(RFDTVNow.getAppContext()).getShowVUDRMToken(new TCCAPIResponseListener<String>() {
                @Override
                public void OnRequestComplete(String token) {
                    // Volley answers on the main thread, but possibly after the screen was closed.
                    if (isFinishing() || isDestroyed())
                        return;

                    if (TextUtils.isEmpty(token)) {
                        handleDrmNotAvailable();
                    } else {
                        setupPlayer(new VUDRMCallback(token));
                    }
                }
            });
        } else {
            setupPlayer(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Reported here so that leaving by Back or Up counts once. The position is read before
        // the player stops.
        if (mIsSetUp) {
            logMediaEvent(TCCAPI.AnalyticsPlaybackEventStop);
            mPlayer.stop();
        }

        super.onDestroy();
    }

    private void setupPlayer(VUDRMCallback drmCallback) {
        PlaylistItem item = new PlaylistItem.Builder()
                .title(mTitle)
                .file(mPlaybackUrl)
                .mediaDrmCallback(drmCallback)
                .build();

        PlayerConfig.Builder config = new PlayerConfig.Builder()
                .playlist(Collections.singletonList(item));

        // Media without an ad tag gets no advertising config at all.
        if (!TextUtils.isEmpty(mAdUrl)) {
            AdBreak preRoll = new AdBreak.Builder()
                    .tag(mAdUrl)
                    .offset("pre")
                    .build();
            config.advertisingConfig(new VastAdvertisingConfig.Builder()
                    .schedule(Collections.singletonList(preRoll))
                    .build());
        }

        mIsSetUp = true;
        mPlayer.setup(config.build());
    }

    private void handleDrmNotAvailable() {
        // Protected media is never handed to the player without a token.
        logMediaEvent(TCCAPI.AnalyticsPlaybackEventError);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message and button text here are fixed strings rather than string resources.
        builder.setMessage("Video not available.");
        // Not cancelable, so the screen cannot be left open with nothing playing.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create();
        builder.show();
    }

    private void logMediaEvent(int event) {
        int mediaType = mIsLive ? TCCAPI.AnalyticsPlaybackMediaTypeLive : TCCAPI.AnalyticsPlaybackMediaTypeVOD;
        // The service takes whole seconds played.
        TCCAPI.shared(RFDTVNow.getAppContext()).logMediaEvent(event, mMediaId, mediaType,
                (int) mPlayer.getPosition(), AccountManager.shared().getUserToken());
    }

    //VideoPlayerEvents
    @Override
    public void onReady() {
        // Start is counted once the player has the media; playback then begins without a tap.
        logMediaEvent(TCCAPI.AnalyticsPlaybackEventStart);
        mPlayer.play();
    }

    @Override
    public void onPlay() {
        logMediaEvent(TCCAPI.AnalyticsPlaybackEventPlay);
    }

    @Override
    public void onComplete() {
        logMediaEvent(TCCAPI.AnalyticsPlaybackEventComplete);
    }

    @Override
    public void onError(ErrorEvent event) {
        Log.e("VideoPlayerActivity", String.valueOf(event.getMessage()));
        logMediaEvent(TCCAPI.AnalyticsPlaybackEventError);
    }
}
