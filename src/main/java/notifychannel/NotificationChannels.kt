package notifychannel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/** The drama notifications' channel; ShowNotificationAction posts on this id. */
const val CHANNEL_ID = "JaldaLioNotify"

fun NotificationManager.findChannel(): NotificationChannel? = getNotificationChannel(CHANNEL_ID)

// High importance, so the big custom view can show as a heads-up.
fun buildChannel(): NotificationChannel =
    NotificationChannel(CHANNEL_ID, "Drama updates", NotificationManager.IMPORTANCE_HIGH)

fun NotificationChannel.configureChannel() {
    description = "New episodes and dramas picked for you"
    setShowBadge(true)
}

fun NotificationChannel.configureChannelLights() {
    enableLights(true)
    lightColor = Color.RED
}

fun NotificationChannel.configureChannelVibration() {
    enableVibration(true)
}
