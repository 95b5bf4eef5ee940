package com.cybelor.reels.common

import app.callbacks.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Firebase push messages: each one posts a drama notification on the "fcm" path. */
class ReelsFCMService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Any tag but TAG_POST_NOTIFY takes the fcm path, which only keeps a 5-second gap.
        NotificationHelper.instance.showNotification(applicationContext, "TAG_FCM_NOTIFY")
    }
}
