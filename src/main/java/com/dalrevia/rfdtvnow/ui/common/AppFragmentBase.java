package com.dalrevia.rfdtvnow.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalrevia.rfdtvnow.MainActivity;
import com.dalrevia.rfdtvnow.R;
import com.dalrevia.rfdtvnow.RFDTVNow;
import com.dalrevia.rfdtvnow.models.common.TCCNotification;
import com.dalrevia.rfdtvnow.models.media.Video;
import com.dalrevia.rfdtvnow.models.news.Story;
import com.dalrevia.rfdtvnow.services.AccountManager;
import com.dalrevia.rfdtvnow.services.TCCAPI;
import com.dalrevia.rfdtvnow.services.TCCAPIResponseListener;
import com.dalrevia.rfdtvnow.ui.account.AccountActivity;
import com.dalrevia.rfdtvnow.ui.account.AccountSubscibeActivity;
import com.dalrevia.rfdtvnow.ui.video.VideoPlayerActivity;

import java.util.List;

/**
 * Base fragment that handles notification taps while resumed, checks account access before video
 * playback, and runs the sign-up and subscribe flows.
 */
public class AppFragmentBase extends Fragment {

    /**
     * Result codes compared with resultCode in onActivityResult. Only ACCOUNT_RESPONSE_SUCCESS
     * leads to further action.
     */
    public static final int ACCOUNT_RESPONSE_SUCCESS = 11000;
    public static final int ACCOUNT_RESPONSE_FAILED = 11010;

    public static final int SIGNUP_REQUEST_CODE = 10000;
    public static final int SIGNUP_REQUEST_CODE_NO_SUB = 10001;
    public static final int SUBSCRIBE_REQUEST_CODE = 10010;


    /**
     * Each this:: reference builds a new Observer object. Without removal here, every resume would
     * add another one, and a single notification would be handled more than once.
     */
    @Override
    public void onPause() {
        // Clear any previous observers
        RFDTVNow.pendingNotificationAction.removeObservers(getViewLifecycleOwner());
        RFDTVNow.currentNotificationAction.removeObservers(getViewLifecycleOwner());

        super.onPause();
    }

    @Override
    public void onResume() {

        // LiveData delivers its latest value when a new observer is added, so a notification
        // posted while paused is handled as soon as the fragment resumes.
        RFDTVNow.pendingNotificationAction.observe(getViewLifecycleOwner(), this::handlePendingNotificationAction);
        RFDTVNow.currentNotificationAction.observe(getViewLifecycleOwner(), this::handleNotificationAction);

        super.onResume();
    }

    protected void handlePendingNotificationAction(TCCNotification notification) {
        // This can be overridden by extending classes

        if (notification != null) {
            // Clearing the value stops the same notification from being delivered again on the
            // next resume. The null that is posted is ignored by the check above.
            RFDTVNow.pendingNotificationAction.postValue(null);

            // An actionable push that asks to be shown while the app runs is presented the way a
            // tapped notification is.
            if (notification.shouldPresentWhenActive()) {
                handleNotificationAction(notification);
            }

        }
    }

    /**
     * View types other than story, show and livestream are ignored, although the value is still
     * cleared.
     */
    protected void handleNotificationAction(TCCNotification notification) {
        if (notification != null) {
            // post back null to prevent double navigation
            RFDTVNow.currentNotificationAction.postValue(null);

            if (notification.getViewType() == TCCNotification.ViewType.story) {

                // The Story carries only the id taken from the notification.
                Story story = new Story();
                story.id = notification.getViewData();
                navigateToStory(story);

            } else if (notification.getViewType() == TCCNotification.ViewType.livestream) {

                navigateToLiveStream(notification.getViewData());

            } else if (notification.getViewType() == TCCNotification.ViewType.show) {

                // for episodes
                navigateToShowEpisode(notification.getViewData());

            }
        }
    }

    protected void openInBrowser(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * When access is denied, the media tags are handed to the subscription flow and nothing plays.
     * No player starts while the fragment is detached.
     */
    protected void presentMedia(Video media) {

        // prevent video playback when user is not logged in or subscribed
        if (!AccountManager.shared().canWatch(media)) {

            presentSubscriptionRequired(media.tags);

        } else {

            FragmentActivity activity = getActivity();

            if (activity != null) {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);

                // These extra keys form the contract with VideoPlayerActivity. Renaming a key here
                // needs the same change where the extras are read.
                intent.putExtra("id", media.id);
                intent.putExtra("title", media.title);
                intent.putExtra("playbackUrl", media.playbackURL);
                intent.putExtra("usesDrm", media.usesDrm);
                intent.putExtra("adUrl", media.adTag);
                intent.putExtra("isLive", media.isLive());

                startActivity(intent);
            }
        }
    }

    protected NavController getNavController() {

        // Only MainActivity holds the nav host. Returns null on another host, such as the account
        // screen that a push can arrive over, or when the fragment is detached; callers then skip
        // navigation.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return Navigation.findNavController(activity, R.id.nav_host_fragment);
        }

        return null;
    }

    protected void navigateToStory(Story story) {

        NavController navController = getNavController();
        if (navController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", story.url());
            navController.navigate(R.id.browserFragment, bundle);
        }
    }

    protected void navigateToShowEpisode(int episodeID) {

        TCCAPI.shared(null).getEpisode(episodeID, new TCCAPIResponseListener<Video>() {
            @Override
            public void OnRequestComplete(Video responseObject) {

                // A null response is ignored, so nothing is shown.
                if (responseObject != null) {
                    presentMedia(responseObject);
                }
            }
        });
    }

    protected void navigateToLiveStream(int streamID) {
        TCCAPI.shared(null).getLiveStream(streamID, new TCCAPIResponseListener<Video>() {
            @Override
            public void OnRequestComplete(Video responseObject) {

                if (responseObject != null) {
                    presentMedia(responseObject);
                }
            }
        });
    }


    protected boolean isKnownUser() {
        return AccountManager.shared().haveKnownUser();
    }

    protected void presentSubscriptionRequired(List<String> tags) {

        // The tags stay on the shared AccountManager until a subscribe result comes back.
        AccountManager.shared().currentMediaCheckAccessTags = tags;

        // ask to sign up first
        if (!AccountManager.shared().haveKnownUser()) {
            presentSignUpActivity();

        } else {

            // go right to ask for subscription
            presentSubscribeActivity();
        }
    }

    protected void presentSignUpActivity() {

        // Guards against a second sign-up screen when a user is already known.
        if (isKnownUser()) {
            // should not show sign up twice, verify user
            return;
        }

        FragmentActivity activity = getActivity();

        if (activity != null) {
            Intent intent = new Intent(activity, AccountActivity.class);
            startActivityForResult(intent, SIGNUP_REQUEST_CODE);
        }
    }

    protected void presentSubscribeActivity() {

        FragmentActivity activity = getActivity();

        if (activity != null) {
            Intent intent = new Intent(activity, AccountSubscibeActivity.class);
            startActivityForResult(intent, SUBSCRIBE_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the sign up request
        if (requestCode == SIGNUP_REQUEST_CODE) {

            // A cancelled or failed sign-up ends the flow here and leaves the access tags in
            // place.
            if (resultCode == ACCOUNT_RESPONSE_SUCCESS) {

                // re-register the device token to tie device to user
                AccountManager.shared().reRegisterDeviceToken();

                // but first, find out if there are any products to purchase.
                // When they return false, we want to skip sending them to purchase
                AccountManager.shared().areProductsAvailableForPurchase(new AccountManager.AccMgrVerifyRequestListener() {
                    @Override
                    public void OnRequestDidComplete(boolean serviceEnabled) {

                        // This callback runs after the request finishes. The subscribe screen
                        // opens only if products can be bought.
                        if (serviceEnabled == true) {

                            presentSubscribeActivity();
                        }
                    }
                });

            }

        } else if (requestCode == SUBSCRIBE_REQUEST_CODE) {
            // reset tags
            AccountManager.shared().currentMediaCheckAccessTags = null;
        }
    }
}
