/*
 * Rebuilds the collect screen's list: it reads all saved collect entries on the IO dispatcher,
 * sorts them with SortComparator(0), pairs each entry with the drama of the same uuid in the
 * recommend list, then replaces the activity's collectItems and flips needFlush.
 */
package app.flow

import app.database.DatabaseProvider
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.CollectActivity
import app.reels.ReelDrama
import com.cybelor.reels.model.room.entity.CollectEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectRefresher(private val activity: CollectActivity) {

    suspend fun refresh() {
        val drama = ArrayList<Pair<ReelDrama, CollectEntity>>()
        val dao = DatabaseProvider.getInstance().collectDao()
        // Room reads off the main thread; the lists below stay on the caller's.
        val list = withContext(Dispatchers.IO) { dao.getAll() }

        val list2 = list!!.sortedWith(SortComparator(0))
        val value = ShortPlayManager.recommendLiveData.value
        // Only collected entries that still match a known drama are kept
        if (value != null && value.isNotEmpty()) {
            for (entity in list2!!) {
                // An entry whose uuid matches no drama is dropped; if several dramas share a uuid,
                // the first one wins.
                val shortplayDrama = value.firstOrNull { i -> i.uuid == entity!!.uuid }
                if (shortplayDrama != null) {
                    drama.add(Pair(shortplayDrama, entity!!))
                }
            }
            val dramas = drama
            activity.collectItems.clear()
            activity.collectItems.addAll(dramas)
            // Flipped rather than set, so each completed refresh changes the value; a null or
            // empty recommend list skips both the replacement and the flip.
            activity.needFlush = !activity.needFlush
        }
    }
}
