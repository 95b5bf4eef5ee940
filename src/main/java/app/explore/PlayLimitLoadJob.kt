/*
 * Raises a drama's saved unlocked-episode limit by a granted count.
 */
package app.explore

import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.cybelor.reels.EventReporter
import utils.combinePlayIdAndPlatform

suspend fun playLimitLoadJob(seriallJob: ReelDrama) {
    val key = combinePlayIdAndPlatform(seriallJob.id.toString(), seriallJob.platform)
    val currentEp = ShortPlayManager.getCurrentUnlockEp(key)
    // Falls back from the saved unlock to config eps_watch, then 6; with no saved value and no
    // config the new limit is 6 + 10 = 16.
    val currentLimitEp =
        currentEp ?: EventReporter.fetchDramaConfig()?.eps_watch ?: 6
    // 在当前可看集数上追加赠送集数
    val nextLimitEp = currentLimitEp + (EventReporter.fetchDramaConfig()?.give_ep ?: 10)
    ShortPlayManager.saveUnlockedEpisode(seriallJob.id.toString(), seriallJob.platform, nextLimitEp)
}
