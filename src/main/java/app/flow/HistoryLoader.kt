package app.flow

import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class HistoryLoader(private val activity: HistoryActivity, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val matched = ArrayList<Pair<ReelDrama, HistoryEntity>>()
        // Room reads off the main thread; the lists below stay on the caller's.
        val entities = withContext(Dispatchers.IO) { DatabaseProvider.getInstance().historyDao().getAll() }
        // Matches below keep this sorted order.
        val sorted = entities.sortedWith(SortComparator(2))
        // If the recommend list is null or empty, activity items are left untouched.
        val dramas = ShortPlayManager.recommendLiveData.value as List<ReelDrama>?
        if (dramas != null && !dramas.isEmpty()) {
            // Pair each history entry with the drama of the same uuid, keeping the sorted order.
            for (entity in sorted) {
                // With duplicate uuids the first drama wins; entries without a matching drama are
                // dropped.
                val drama = dramas.firstOrNull { it.uuid == entity.uuid }
                if (drama != null) {
                    matched.add(Pair(drama, entity))
                }
            }
            activity.items.clear()
            activity.items.addAll(matched)
            // Flipped rather than set to true, so every reload changes the value.
            activity.isNeedFlushCollect = !activity.isNeedFlushCollect
        }
    }
}
