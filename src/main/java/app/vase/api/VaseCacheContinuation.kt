package app.vase.api

import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import app.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the episode entities to the database, then notifies the callback on the main thread.
 */
suspend fun cacheDramas(onResult: (Any?) -> Any?, episodes: ArrayList<VaseEpDetailEntity>) {
    val database = DatabaseProvider.getInstance()
    // The insert completes before the callback, so the episodes are already stored when it runs.
    database.vaseEpDetailDao().insertAll(episodes)
    
    // Notify after caching completes
    withContext(Dispatchers.Main) {
        // Runs on the main thread, so onResult may update UI.
        onResult.invoke(episodes)
    }
}
