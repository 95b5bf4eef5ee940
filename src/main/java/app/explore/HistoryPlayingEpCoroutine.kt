/*
 * Reads the history row whose uuid matches the drama through a one-parameter SQL query, then
 * builds an EventParam from it and posts it to the fragment's pageLiveData.
 */
package app.explore

import android.os.CancellationSignal

import com.cybelor.reels.model.room.ReelDatabase_Impl
import com.cybelor.reels.model.room.entity.HistoryEntity
import dao.HistoryQueryCallable
import app.database.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import model.EventParam
import app.reels.ReelDrama

// Looks up the last played episode of the drama and publishes a playback event for it.
class HistoryPlayingEpCoroutine(
    val item: ReelDrama,
    val playerController: ShortPlayDetailFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val historyDao = DatabaseProvider.getInstance().historyDao()
        val query = eeaeaa.aeaeooeooe_2.eaaooaoeo(1, "SELECT * FROM HistoryEntity WHERE uuid = ?")
        // Binds the single placeholder, at index 1, to the drama's uuid.
        query.eoeaeoaa(1, item.uuid)
        val signal = CancellationSignal()
        val callable = HistoryQueryCallable(historyDao, query, 1)
        val entity = oaeeeee.aaaeaoeo_2.oeeae(historyDao.database as ReelDatabase_Impl, signal, callable) as HistoryEntity?
        val playingEp = entity?.playingEp ?: 1
        val listener = androidx.recyclerview.widget.eeeoooa_2(playerController)
        val event = EventParam()
        event.listener = listener
        event.drama = item
        // The event always asks for autoplay, an active page and 1.0 speed, whatever the stored
        // row holds.
        event.autoPlay = true
        event.episode = playingEp
        event.active = true
        event.speed = 1.0f
        playerController.pageLiveData.value = event
    }
}
