/*
 * Coroutine body that replaces the feed table's contents with a given list of recommendation
 * entities.
 */
package app.reels

import com.cybelor.reels.model.room.entity.ApiRecommendEntity
import kotlinx.coroutines.CoroutineScope
import app.database.DatabaseProvider

public class ReelCacheSaveCoroutine(val items: ArrayList<*>) : suspend (CoroutineScope) -> Unit {

    // Clears the stored reels, then saves the given ones
    override suspend fun invoke(scope: CoroutineScope) {
        val reelDao = DatabaseProvider.getInstance().feedDao()
        // Runs before insertAll, so an empty items list leaves the table empty.
        reelDao.deleteAll()
        @Suppress("UNCHECKED_CAST")
        reelDao.insertAll(items as List<ApiRecommendEntity>)
    }
}
