/*
 * Sets the explore autoplay flag, records a play of the reel at its index, then opens the
 * channel's flow at the next position.
 */
package app.explore

import com.cybelor.reels.activity.FlowActivity

import kotlinx.coroutines.CoroutineScope

import app.reels.ReelDrama
import app.reels.ShortPlayManager

class AutoPlayJob(
    private val viewModel: ExplorePageFragment,
    private val reel: ReelDrama,
    private val index: Int,
    private val channel: ReelDrama
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setFlag("explore_autoplay_done", true)

        ShortPlayManager.recordPlay(reel.id.toString(), reel.title, index)

        val context = viewModel.context
        // Without a context the flag and the play record stay set, but no flow starts.
        if (context != null) {
            FlowActivity.startFlow(
                context = context,
                id = channel.id,
                flow = "explore_auto",
                logName = "explore_page",
                nextIndex = index + 1
            )
        }
    }
}
