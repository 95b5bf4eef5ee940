/*
 * Records the activity's current unlockIndex as the unlocked episode of the given drama through
 * ShortPlayManager.
 */
package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity

internal suspend fun FlowActivity.saveUnlockIndex(request: ReelDrama) {
    ShortPlayManager.saveUnlockedEpisode(
        playId = request.id.toString(),
        platform = request.platform,
        ep = unlockIndex
    )
}
