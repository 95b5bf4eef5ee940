package app.reels

import app.database.DatabaseProvider
import com.cybelor.reels.data.ApiModule
import java.util.concurrent.ConcurrentHashMap

/** The backend's recommend partitions, per shelf, as last fetched or saved. */
object ApiRecommendLoader {
    val cache = ConcurrentHashMap<ApiModule, List<*>>()
}

// Reloads the cached recommendations of every API module from the local database.
suspend fun loadApiRecommendations() {
    // Cleared first, so an exception partway through leaves only the earlier modules cached.
    ApiRecommendLoader.cache.clear()
    ApiModule.entries.forEach { module ->
        val dao = DatabaseProvider.getInstance().feedDao()
        val partitionKey = module.partitionKey
        // The module's partitionKey is bound to the query's only placeholder.
        val entities = dao.findByPartition(partitionKey)
        ApiRecommendLoader.cache[module] = entities
    }
}
