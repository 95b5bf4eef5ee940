/*
 * Adds the drama, keyed by its id string and platform, to the watchlist with source explore_page.
 */
package app.explore

import app.reels.ReelDrama
import app.reels.ShortPlayManager

suspend fun exploreTrackingJob(seriallJob: ReelDrama) {
    ShortPlayManager.addToWatchlist(
        seriallJob.id.toString(),
        seriallJob.platform,
        "explore_page"
    )
}
