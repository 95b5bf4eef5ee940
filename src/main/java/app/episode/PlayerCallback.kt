/*
 * Receives TTVideoEngine callbacks for a VideoPlayerFragment and turns them into updates to its
 * playbackState and eventState values, UI changes in the owning EpisodeFragment, and listener
 * calls on the ShortPlayReelFragment reached through that fragment's session. Most listener
 * notifications go out only while the host is RESUMED. Reaching the listener depends on the
 * controller payload being an EpisodeFragment and the session's reelFragment being a
 * ShortPlayReelFragment, because the casts are unchecked. On completion the player rewinds and
 * pauses, then either restarts a single episode or scrolls to the next one.
 */
package app.episode

import android.view.View
import androidx.lifecycle.Lifecycle
import app.reels.ShortPlayReelFragment
import com.cybelor.reels.EventReporter
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback

class PlayerCallback(
    val host: VideoPlayerFragment
) : VideoEngineCallback {

    override fun onPrepare(engine: TTVideoEngine) {}

    override fun onPrepared(engine: TTVideoEngine) {
        // Syncing the episode is skipped when the fragment is not in the foreground.
        if (host.lifecycle.currentState == Lifecycle.State.RESUMED) {
            host.syncEpisode()
        }
    }

    override fun onBufferStart(p0: Int, p1: Int, p2: Int) {
        host.playbackState.value = PlayState.LOADING
    }

    override fun onBufferEnd(p0: Int) {
        host.playbackState.value = PlayState.PLAYING
    }

    override fun onRenderStart(engine: TTVideoEngine) {}

    override fun onVideoStatusException(p0: Int) {
    }

    /**
     * The state becomes ERROR before the listener is called, and the error is reported through
     * EventReporter even when the host is not resumed. A null error produces the message text
     * null:null.
     */
    override fun onError(error: com.ss.ttvideoengine.utils.Error?) {
        super.onError(error)
        host.playbackState.value = PlayState.ERROR
        if (host.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val controller = host.controller
            if (controller != null) {
                val message = "${error?.code}:${error?.description}"
                val reelFragment = (controller.payload as EpisodeFragment).session
                if (reelFragment != null) {
                    (reelFragment.reelFragment as ShortPlayReelFragment).listener?.onError(message)
                }
            }
        }
        EventReporter.reportDramaError("drama", "self", "play_video_error", error?.code?.toString(), error?.description)
    }

    override fun onPlaybackStateChanged(engine: TTVideoEngine, state: Int) {
        when (state) {
            1 -> {
                host.playbackState.value = PlayState.PLAYING
                if (host.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val controller = host.controller
                    if (controller != null) {
                        val curIndex = host.episodeIndex
                        val episodeFragment = controller.payload as EpisodeFragment
                        episodeFragment.binding.loadError.visibility = View.GONE
                        val reelFragment = episodeFragment.session
                        if (reelFragment != null) {
                            val reel = reelFragment.reelFragment as ShortPlayReelFragment
                            reel.listener?.onPlaying(reel.dramaData, curIndex)
                        }
                    }
                }
            }
            2 -> {
                // A pause that arrives after an error keeps ERROR instead of overwriting it with
                // PAUSE.
                if (host.playbackState.value != PlayState.ERROR) {
                    host.playbackState.value = PlayState.PAUSE
                    if (host.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        val controller = host.controller
                        if (controller != null) {
                            val reelFragment = (controller.payload as EpisodeFragment).session
                            if (reelFragment != null) {
                                (reelFragment.reelFragment as ShortPlayReelFragment).listener?.onPause()
                            }
                        }
                    }
                }
            }
            3 -> {
                // 播放失败
                host.playbackState.value = PlayState.ERROR

            }
        }
    }

    override fun onLoadStateChanged(engine: TTVideoEngine, state: Int) {}

    override fun onCompletion(engine: TTVideoEngine) {
        host.player?.seekTo(0) { }
        host.player?.pause()
        val controller = host.controller
        if (controller != null) {
            val curIndex = host.episodeIndex
            val episodeFragment = controller.payload as EpisodeFragment
            // A single episode is moved back to its start; otherwise the list scrolls to curIndex
            // + 1, for example from episode index 4 to 5.
            if (episodeFragment.singleEpisode) {
                host.seekToFraction(0f)
            } else {
                episodeFragment.scrollToEpisode(curIndex + 1)
            }
            val reelFragment = episodeFragment.session
            if (reelFragment != null) {
                val reel = reelFragment.reelFragment as ShortPlayReelFragment
                // 播放结束
                reel.listener?.onVideoCompleted(reel.dramaData, curIndex)
            }
        }
    }

    override fun onCurrentPlaybackTimeUpdate(vid: TTVideoEngine?, timeMs: Int) {
        super.onCurrentPlaybackTimeUpdate(vid, timeMs)
        val currentPlayer = host.player
        // Progress is updated only when loadState and playbackState are both 1.
        if (currentPlayer != null && currentPlayer.loadState == 1) {
            if (host.player?.playbackState == 1) {
                val long = host.player?.duration
                val current = host.player?.currentPlaybackTime

                // A zero duration is skipped to avoid dividing by it; for example, 15000 ms played
                // of 60000 ms gives a fraction of 0.25.
                if (long != null && current != null && long != 0) {
                    host.eventState.value = current.toFloat() / long.toFloat()
                }
                // If a time update arrives while the host is not resumed or the user has paused,
                // the player is paused again, so playback cannot carry on in the background.
                if (host.lifecycle.currentState != Lifecycle.State.RESUMED || host.userPaused) {
                    host.player?.pause()
                }
            }
        }
    }
}
