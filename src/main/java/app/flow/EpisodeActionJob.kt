/*
 * Records the given episode index as the drama's history episode, keyed by its string id and
 * platform.
 */
package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager

class EpisodeActionJob(private val item: ReelDrama, private val index: Int) {

    suspend fun execute() {
        val id = item.id.toString()
        val platform = item.platform
        ShortPlayManager.saveHistoryEpisode(id, platform, index)
    }
}
