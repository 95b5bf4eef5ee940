/*
 * Runs one of four UI callbacks chosen by kind, with value, owner and state taking a different
 * meaning in each. The callbacks are a search-tab check, the start of an unlock flow, the handling
 * of a finished unlock, and a video restart; every branch returns Unit.
 */
package app.reels.ui

import android.content.Context
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.episode.VideoPlayerFragment
import app.reels.ReelDrama
import app.reels.ReelEpisode
import com.airbnb.lottie.LottieAnimationView
import com.cybelor.reels.AppConstants
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity

@Suppress("UNCHECKED_CAST")
class UiActionLambda(
    val value: Any?,
    val owner: Any?,
    val state: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                val query = value as String
                // An empty query only shows the hint toast and leaves the state alone; any other
                // query, even one made of spaces, sets the int state to 3.
                if (query.length == 0) {
                    val ctx = owner as Context
                    AppConstants.showToast(ctx, ctx.getString(R.string.tip_click_popular_to_search))
                } else {
                    (state as ParcelableSnapshotMutableIntState).intValue = 3
                }
                unit
            }
            1 -> {
                val fragment = value as FlowActivity
                // The pending unlock is cleared before startUnlock gets owner and state as its two
                // callbacks, in that order.
                fragment.setPendingUnlock(null)
                fragment.startUnlock(owner as () -> Unit, state as () -> Unit)
                unit
            }
            2 -> {
                val activity = value as FlowActivity
                val viewModel = activity.viewModel
                // The retry count and unlock flags are set before onUnlockSuccess runs; with a
                // null drama they are still set, but no success call is made.
                viewModel.retryCount = 0
                viewModel.hasUnlocked = true
                activity.isUnlocking = false
                val dramaFragment = owner as ReelDrama?
                if (dramaFragment != null) {
                    activity.onUnlockSuccess(dramaFragment, state as ReelEpisode)
                }
                unit
            }
            else -> {
                val fragment = owner as VideoPlayerFragment
                val binding = fragment.requireBinding()
                (binding.loadingView as LottieAnimationView).setVisibility(0)
                val engine = fragment.videoEngine
                engine?.stop()
                fragment.prepareVideo(value as String, state as String)
                // The engine is read again after prepareVideo, so play reaches whatever engine
                // that call leaves on the fragment; if it is null, nothing plays and no error is
                // raised.
                val engine2 = fragment.videoEngine
                engine2?.play()
                unit
            }
        }
    }

    /**
     * Puts url in value, the fragment in owner and token in state, and kind 3 sends invoke to the
     * playback branch.
     */
    constructor(episodeFragment: VideoPlayerFragment, url: String, token: String) : this(url, episodeFragment, token, 3)
}
