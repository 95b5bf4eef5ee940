package app.explore

import app.database.DatabaseProvider
import app.reels.ReelDrama
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The continue-watching prompt of the Find page. */
object PlayTracker {
    /** Offers the most recently watched drama of [list], at the episode it was left on. */
    suspend fun showDialog(list: List<ReelDrama>) {
        val history = withContext(Dispatchers.IO) { DatabaseProvider.getInstance().historyDao().getAll() }
        val last = history.filter { row -> list.any { it.uuid == row.uuid } }.maxByOrNull { it.updateTime ?: 0L } ?: return
        val drama = list.first { it.uuid == last.uuid }
        FindViewModel.selectedItem.value = drama to (last.playingEp ?: 1)
    }
}
