/*
 * Waits three seconds, then refreshes recommendations and reports partition keys, in that order.
 */
package app.flow

import app.reels.ShortPlayManager
import app.vase.api.VaseHelper
import kotlinx.coroutines.delay

class DelayedStartLoader {
    suspend fun load() {
        delay(3000)
        ShortPlayManager.refreshRecommend()
        VaseHelper.reportPartitionKeys()
    }
}
