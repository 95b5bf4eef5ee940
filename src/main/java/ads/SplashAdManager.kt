package ads

/** Whether a splash's app-open ad is on screen, so a hot launch does not start a second one. */
object SplashAdManager {
    @JvmField
    var isShowing = false
}
