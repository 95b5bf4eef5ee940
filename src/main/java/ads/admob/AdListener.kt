package ads.admob

/** What a caller of a show hears back from the ad. */
interface AdListener {
    fun onAdShow()

    /** The ad closed; [error] is set when it could not be shown full screen. */
    fun onAdClose(error: String?)

    /** The ad was not ready, so nothing was shown. */
    fun onShowFailed(error: String)
}
