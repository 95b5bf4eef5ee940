/*
 * Chooses what to recommend after playback ends by matching each candidate drama against stored
 * watch history. Each drama gets a count of played episodes and a finished flag. Unwatched dramas
 * keep their input order, and partly watched, unfinished ones follow after sorting with
 * SortComparator(1). The result is delivered on the main thread through one of the two handlers.
 */
package app.flow

import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.data.DramaRemoteConfig
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayEndRecommendLoader(
    private val episodes: ArrayList<ReelDrama>,
    private val config: DramaRemoteConfig?,
    private val onAutoJump: FlowActivityHandler,
    private val onShowRecommend: FlowActivityHandler
) {
    suspend fun load() {
        val dao = DatabaseProvider.getInstance().historyDao()
        // The DAO's getAll runs the same "SELECT * FROM HistoryEntity" (the caller is off the main thread).
        val histories: List<HistoryEntity> = dao.getAll()
        val infos = episodes.map { ep ->
            val history = histories.find { h -> h.uuid == ep.uuid }
            val played = ShortPlayManager.parseJsonList(history?.allPlayedEps)
            val count = played?.size ?: 0
            // A drama counts as finished when its played list contains its last episode number.
            // For example, total 60 with played [1, 2, 60] gives count 3 and finished, so that
            // drama is left out of both groups.
            val isFinished = played?.contains(ep.total) ?: false
            Triple(ep, count, isFinished)
        }
        // Unwatched dramas come first, then the started but unfinished ones.
        val all = ArrayList<ReelDrama>()
        all.addAll(infos.filter { it.second == 0 }.map { it.first })
        all.addAll(infos.filter { it.second > 0 && !it.third }.sortedWith(SortComparator(1)).map { it.first })
        withContext(Dispatchers.Main) {
            if (all.isNotEmpty()) {
               // A null config or a false flag shows the recommendation list instead of jumping.
               if (config?.is_auto_jump == true) {
                   onAutoJump(all.first())
               } else {
                   onShowRecommend(all)
               }
            } else {
                FlowActivity.Companion
            }
        }
    }
}
