package app.flow

import android.os.CancellationSignal
import app.database.DatabaseProvider
import app.events.EventParam
import app.media.CollectQuery
import app.reels.ShortPlayManager
import app.room.QueryRunner
import app.sql.SqlQuery
import app.util.ListUtils
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.model.room.ReelDatabase_Impl

/**
 * Rebuilds activity.collectItems from the stored CollectEntity rows, keeping only rows whose uuid
 * matches a drama in recommendLiveData.
 */
class CollectRefresher(private val activity: CollectActivity) {

    suspend fun refresh() {
        val drama = ArrayList<EventParam>()
        val dao = DatabaseProvider.getInstance().collectDao()
        val collect = SqlQuery.acquire(0, "SELECT * FROM CollectEntity")
        val cancellationSignal = CancellationSignal()
        val callable = CollectQuery(dao, collect, 0)
        val list = QueryRunner.execute(dao.database as ReelDatabase_Impl, cancellationSignal, callable)

        // Rows are sorted before filtering, so collectItems keeps the SortComparator(0) order.
        val list2 = ListUtils.sortedWith(list!!, SortComparator(0))
        val value = ShortPlayManager.recommendLiveData.value
        // Only collected entries that still match a known drama are kept
        if (value != null && value.isNotEmpty()) {
            for (entity in list2!!) {
                // When several dramas share a uuid, only the first is paired with the row.
                val shortplayDrama = value.firstOrNull { i -> i.uuid == entity!!.uuid }
                if (shortplayDrama != null) {
                    drama.add(EventParam(shortplayDrama, entity!!))
                }
            }
            val dramas = drama
            // The list is replaced, not merged. A null or empty recommend list leaves it
            // untouched.
            activity.collectItems.clear()
            activity.collectItems.addAll(dramas)
            // Flipping instead of setting gives needFlush a new value on every refresh, even
            // back-to-back ones.
            activity.needFlush = !activity.needFlush
        }
    }
}
