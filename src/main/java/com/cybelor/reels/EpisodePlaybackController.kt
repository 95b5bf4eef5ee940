package com.cybelor.reels

/** The campaign value events are counted under: the device id, as no campaign id is stored. */
object EpisodePlaybackController {
    @JvmStatic
    fun currentCpa(): String = AppPreferences.getDeviceId()
}
