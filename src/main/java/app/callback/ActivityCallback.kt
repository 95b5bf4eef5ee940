package app.callback

import android.content.Context
import app.reels.ReelDrama
import com.cybelor.reels.activity.FlowActivity

/**
 * A tap on a list row: opens the drama in the player, from My List (kind 8) or from the history
 * page (kind 10), as BackgroundCallback's cases 8 and 10 do.
 */
class ActivityCallback(private val activity: Any, private val kind: Int) : (ReelDrama) -> Unit {
    override fun invoke(drama: ReelDrama) {
        if (kind == 8) {
            FlowActivity.startFlow(activity as Context, drama.id, "collect", "collect_page")
        } else {
            FlowActivity.startFlow(activity as Context, drama.id, "history", "history_page")
        }
    }
}
