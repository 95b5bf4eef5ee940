package app.reels

import android.os.CancellationSignal
import app.database.DatabaseProvider
import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.model.room.ReelDatabase_Impl
import eeaeaa.aeaeooeooe_2
import oaeeeee.aaaeaoeo_2

// Reloads the cached recommendations of every API module from the local database.
suspend fun loadApiRecommendations() {
    // Cleared first, so an exception partway through leaves only the earlier modules cached.
    ApiRecommendLoader.cache.clear()
    ApiModule.entries.forEach { module ->
        val dao = DatabaseProvider.getInstance().feedDao()
        val partitionKey = module.partitionKey
        val query = aeaeooeooe_2.eaaooaoeo(1, "SELECT * FROM ApiRecommendEntity WHERE partitionName = ?")
        // Binds the module's partitionKey to the query's only placeholder.
        query.eoeaeoaa(1, partitionKey)
        val signal = CancellationSignal()
        val callable = com.moloco.sdk.acm.db.eaaooaoeo_2(2, dao, query)
        val entities = aaaeaoeo_2.oeeae(dao.database as ReelDatabase_Impl, signal, callable) as List<*>
        ApiRecommendLoader.cache[module] = entities
    }
}
