package app.proxy

import app.reels.ApiRecommendLoader
import app.reels.ReelDrama
import app.reels.RemoteConfigResolver
import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.model.room.entity.ApiRecommendEntity

/** The drama ids of each curated shelf, and the catalogue's dramas on it. */
object FeedCatalog {

    /** The remote config's list wins; without one, the backend's partition gives the ids. */
    fun getIdList(module: ApiModule): List<Long>? =
        RemoteConfigResolver.listFor(module)
            ?: ApiRecommendLoader.cache[module]?.mapNotNull { (it as ApiRecommendEntity).rhat }

    /** The dramas of [dramas] on the shelf, in the shelf's order; null when the shelf has no ids. */
    fun filterDramasFor(module: ApiModule, dramas: List<ReelDrama>): List<ReelDrama>? {
        val ids = getIdList(module) ?: return null
        return ids.mapNotNull { id -> dramas.find { it.id == id } }
    }
}
