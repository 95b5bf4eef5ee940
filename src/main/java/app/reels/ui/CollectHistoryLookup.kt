/*
 * Fills two Compose states for one collected item: whether its uuid is collected, and its history
 * row. lookup must run in a coroutine; it sets the collected flag first, then runs a Room query
 * bound to that uuid and stores whatever entity the query returns.
 */
package app.reels.ui

import android.os.CancellationSignal
import androidx.compose.runtime.MutableState
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.database.DatabaseProvider
import app.media.HistoryQuery
import app.reels.ShortPlayManager
import com.cybelor.reels.model.room.entity.CollectEntity
import com.cybelor.reels.model.room.entity.HistoryEntity

internal class CollectHistoryLookup(
    private val collectHolder: Pair<CollectEntity, *>,
    private val collectedState: MutableState<Boolean>,
    private val historyState: MutableState<HistoryEntity?>,
) {
    suspend fun lookup() {
        val uuid = collectHolder.first.uuid
        // Written before the database read suspends, so this flag is visible before the history
        // read finishes.
        collectedState.value = ShortPlayManager.isCollected(uuid)
        val dao = DatabaseProvider.getInstance().historyDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryEntity WHERE uuid = ?", 1).also { q ->
            q.bindString(1, uuid)
        }
        val signal = CancellationSignal()
        val entity = CoroutinesRoom.execute(dao.db, false, signal, HistoryQuery(dao, query, 1))
        historyState.value = entity as HistoryEntity?
    }
}
