package app.vase.api

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import app.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reels.ShortPlayListHandler

/**
 * Saves the initial episodes to the database, then hands the dramas to the handler on the main thread.
 */
suspend fun cacheEpisodes(initialEpisodes: ArrayList<VaseEpDetailEntity>, onResult: ShortPlayListHandler, dramas: ArrayList<VaseDrama>) {
    val database = DatabaseProvider.getInstance()
    // First-episode rows are written before the dramas are handed over, so each drama's episode 1
    // is already stored.
    database.vaseEpDetailDao().insertAll(initialEpisodes)
    
    // Notify after caching completes
    withContext(Dispatchers.Main) {
        // Runs on the main thread.
        onResult.invoke(dramas)
    }
}
