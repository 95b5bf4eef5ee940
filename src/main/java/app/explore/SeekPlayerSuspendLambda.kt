package app.explore

import app.player.VideoEnginePlayer
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then applies [timeSeconds] to the short-play fragment and
 * seeks the current player to the same position.
 */
suspend fun EpisodePlaybackController.seekPlayerSuspend(timeSeconds: Int) {
    delay(200)
    val reel = reelLiveData.value ?: return
    reel.detailFragmentHolder.value?.setCurrentPlayTimeSeconds(timeSeconds)
    val playerHolder = reel.playerHolder.value ?: return
    // With no player at the current slot, the play time has still been applied to the fragment.
    val current = playerHolder.players[playerHolder.currentPosition] ?: return
    val player = current as VideoEnginePlayer
    val duration = player.player?.duration
    if (duration != null && duration != 0) {
        // Seconds become milliseconds over the duration, e.g. 30 s of 120000 gives 0.25. A zero
        // duration is skipped above.
        player.seekToFraction(timeSeconds.toFloat() * 1000L / duration)
    }
}
