/*
 * Supplies the Google Cast framework with its configuration: the receiver application to launch, a
 * US locale for launching, and a media notification whose buttons and tap target are set here. The
 * builders nest, with notification options going into media options, which then go with the launch
 * options into the final CastOptions.
 */
package com.dalrevia.rfdtvnow.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.dalrevia.rfdtvnow.ui.video.VideoPlayerActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CastOptionsProvider implements OptionsProvider {

    private static final String DEFAULT_APPLICATION_ID = "CC1AD845";

    @NonNull
    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions =
                Arrays.asList(MediaIntentReceiver.ACTION_SKIP_NEXT,
                              MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                              MediaIntentReceiver.ACTION_STOP_CASTING);
        // Indices into buttonActions for the compact notification view: 1 and 2 pick toggle
        // playback and stop casting, leaving skip next only in the expanded view.
        int[] compatButtonActionsIndices = new int[] {1, 2};

        NotificationOptions notificationOptions =
                new NotificationOptions.Builder()
                        .setActions(buttonActions, compatButtonActionsIndices)
                        .setTargetActivityClassName(VideoPlayerActivity.class.getName())
                        .build();

        LaunchOptions launchOptions =
                new LaunchOptions.Builder().setLocale(Locale.US).build();

        CastMediaOptions mediaOptions =
                new CastMediaOptions.Builder()
                        .setNotificationOptions(notificationOptions)
                        .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(DEFAULT_APPLICATION_ID)
                .setCastMediaOptions(mediaOptions)
               .setLaunchOptions(launchOptions)
                .build();

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are added beyond Cast's own.
        return null;
    }

}
