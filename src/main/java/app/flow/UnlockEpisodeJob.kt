/*
 * Saves the activity's unlockIndex as an unlocked episode of the given drama; the index is read
 * when execute runs, not at construction.
 */
package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity

class UnlockEpisodeJob(private val activity: FlowActivity, private val episode: ReelDrama) {

    suspend fun execute() {
        val id = episode.id.toString()
        val platform = episode.platform
        val epIndex = activity.unlockIndex
        ShortPlayManager.saveUnlockedEpisode(id, platform, epIndex)
    }
}
