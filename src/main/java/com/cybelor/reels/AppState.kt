package com.cybelor.reels

/** The app's launch state: cleared once the app comes back from the background (a hot start). */
object AppState {
    @JvmField
    var coldStart = true
}
