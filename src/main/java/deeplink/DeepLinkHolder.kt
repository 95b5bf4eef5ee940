package deeplink

import app.reels.DeepLinkConfig

/** The deep link the app was opened with, kept until the splash hands it to the main screen. */
object DeepLinkHolder {
    @JvmField
    var deepLink: DeepLinkConfig? = null

    /** Set once a splash has passed the link on, so a later cold start falls back to the notification. */
    @JvmField
    var handled = false
}
