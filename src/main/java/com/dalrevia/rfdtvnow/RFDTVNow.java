/*
 * Application class that keeps the application context in a static field, starts TCCAPI and
 * AccountManager at launch, stops them on termination, and registers a Firebase installation token
 * when Google Play services is available. Two static LiveData channels carry notifications to the
 * UI, and two helpers read URL strings from resources by name.
 */
package com.dalrevia.rfdtvnow;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.dalrevia.rfdtvnow.models.common.TCCNotification;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;

public final class RFDTVNow extends Application {
    /**
     * Set in onCreate; getAppContext returns null before then.
     */
    static private Context mApplicationContext;
    /**
     * Notifications from pushes received while the app runs; RFDTVMessagingService posts to it.
     */
    static public MutableLiveData<TCCNotification> pendingNotificationAction = new MutableLiveData<>();
    /**
     * Notification from the launch intent, posted by MainActivity after its access check; like the
     * field above, it keeps only the latest value.
     */
    static public MutableLiveData<TCCNotification> currentNotificationAction = new MutableLiveData<>();

    public RFDTVNow() {}

    static public Context getAppContext() {
        return mApplicationContext;
    }

    static public boolean isPlayServicesAvailable() {
        boolean hasPlayServices = false;

        // Any exception counts as unavailable, so the method returns false instead of throwing.
        try {
            GoogleApiAvailability play = GoogleApiAvailability.getInstance();

            if (play.isGooglePlayServicesAvailable(mApplicationContext) == ConnectionResult.SUCCESS) {
                hasPlayServices = true;
            }
        } catch (Exception e) {
        }

        return hasPlayServices;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationContext = getApplicationContext();

        TCCAPI api = TCCAPI.shared(mApplicationContext);
        api.start();
        AccountManager.shared().start();

        if (isPlayServicesAvailable()) {
            // Passing false accepts a cached token unless it has expired; a failed task or a null
            // result registers nothing.
            FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                    if (task.isSuccessful()) {
                        InstallationTokenResult token = task.getResult();

                        if (token != null) {
                            String deviceToken = token.getToken();

                            AccountManager.shared().registerDevice(deviceToken);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        // Stopped in the reverse of the order they were started in.
        AccountManager.shared().stop();
        TCCAPI.shared(getApplicationContext()).stop();

        super.onTerminate();
    }

    static public String getPrivacyPolicyURL() {
        try {
            Context ctx = getAppContext();
            // getIdentifier returns 0 when no string has that name, getString(0) then throws and
            // the catch returns an empty string, as it also does when the context is not yet set.
            int id = ctx.getResources().getIdentifier("privacy_policy_url", "string", ctx.getPackageName());

            return ctx.getString(id);
        }
        catch (Exception exc) {
            return "";
        }
    }

    static public String getTermsOfUseURL() {
        try {
            Context ctx = getAppContext();
            int id = ctx.getResources().getIdentifier("terms_of_use_url", "string", ctx.getPackageName());

            return ctx.getString(id);
        }
        catch (Exception exc) {
            return "";
        }
    }
}
