// Stand-in for Firebase Cloud Messaging's service: a Service whose subclass takes the pushed
// messages (nothing is pushed here; a test may call onMessageReceived).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
