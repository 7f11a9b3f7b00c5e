/*
 * Receives Firebase Cloud Messaging events: a new token is registered with AccountManager, and a
 * data message that forms an actionable notification is posted to
 * RFDTVNow.pendingNotificationAction for observers.
 */
package com.dalrevia.rfdtvnow;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalrevia.rfdtvnow.models.common.TCCNotification;
import com.dalrevia.rfdtvnow.services.AccountManager;

public class RFDTVMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        AccountManager.shared().registerDevice(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Messages with an empty data payload are ignored, so they never reach the LiveData.
        if (message.getData().size() > 0) {
            TCCNotification notification = new TCCNotification(message);

            if (notification.isActionable()) {
                RFDTVNow.pendingNotificationAction.postValue(notification);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
