package app.callback

import app.reels.ReelDrama

/**
 * A tap on a list row: opens the drama in the player, from My List (kind 8) or from the history
 * page (kind 10), as BackgroundCallback's cases 8 and 10 do.
 */
class ActivityCallback(private val activity: Any, private val kind: Int) : (ReelDrama) -> Unit {
    override fun invoke(drama: ReelDrama) {
        // The player, FlowActivity.startFlow(activity, drama.id, from, page) with "collect" /
        // "collect_page" or "history" / "history_page", comes with the player issue; until then a
        // tap opens nothing.
    }
}
