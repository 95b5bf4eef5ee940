/*
 * Adds the drama to the watchlist by string id and platform, tagged with the "play_page" source.
 */
package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager

class PlayPageReportJob(private val item: ReelDrama) {

    suspend fun execute() {
        val id = item.id.toString()
        val platform = item.platform
        ShortPlayManager.addToWatchlist(id, platform, "play_page")
    }
}
