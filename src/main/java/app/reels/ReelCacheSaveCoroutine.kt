package app.reels

import aeaaeoo.oeee_2
import app.database.DatabaseProvider

public class ReelCacheSaveCoroutine(val items: ArrayList<*>) : suspend (oeee_2) -> Unit {

    // Clears the stored reels, then saves the given ones
    override suspend fun invoke(scope: oeee_2) {
        val reelDao = DatabaseProvider.getInstance().feedDao()
        // Deleting first keeps older reels from remaining beside the new ones.
        reelDao.deleteAll()
        reelDao.insertAll(items)
    }
}
