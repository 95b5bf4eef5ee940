/*
 * Parses a recommendation response into ApiRecommendEntity rows. It regroups them by ApiModule
 * into the in-memory ApiRecommendLoader.cache and persists the same rows on an IO coroutine
 * through ReelCacheSaveCoroutine. A parse exception, a sparki status other than 1 or a null dtwo
 * returns with nothing changed, and transport failures are ignored.
 */
package app.vase.api

import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.model.room.entity.ApiRecommendEntity
import com.cybelor.reels.model.vase.bean.BaseVaseApiBean
import com.cybelor.reels.model.vase.bean.VaseRecommendBean
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import app.reels.ApiRecommendLoader
import app.reels.ReelCacheSaveCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.UUID

internal class RecommendCallback : Callback<ResponseBody> {
    override fun onResponse(request: Call<ResponseBody>, response: Response<ResponseBody>) {
        val json =
            try {
                val bodyString = VaseHelper.decodeResponseBody(response)
                val typeToken = RecommendListTypeToken()
                val json = Gson()
                json.fromJson<BaseVaseApiBean<List<VaseRecommendBean>>>(bodyString, typeToken.type)
            } catch (_: Exception) {
                null
            }
        if (json == null || json.sparki != 1 || json.dtwo == null) {
            return
        }
        // Groups with a null or empty msurg are dropped, as are items with a null rhat. Each kept
        // item gets a fresh random UUID as its id, so the same recommendation receives a new id on
        // every response.
        val typeArr =
            json.dtwo.flatMap { r ->
                if (r.msurg.isNullOrEmpty()) {
                    emptyList()
                } else {
                    r.ctop?.mapNotNull { item ->
                        if (item.rhat != null) {
                            ApiRecommendEntity(
                                id = UUID.randomUUID().toString(),
                                partitionName = r.msurg,
                                rhat = item.rhat,
                                pmod = item.pmod,
                            )
                        } else {
                            null
                        }
                    } ?: emptyList()
                }
            }

        // An empty result leaves the previous cache in place.
        if (typeArr.isNotEmpty()) {
            val partitions = ApiRecommendLoader.cache
            partitions.clear()
            // Every ApiModule entry gets a list, which is empty when no row's msurg matches its
            // partitionKey; rows whose msurg matches no entry are only persisted, not cached.
            for (partition in ApiModule.entries) {
                val parList =
                    typeArr.filter { item ->
                        item.partitionName == partition.partitionKey
                    }
                partitions[partition] = parList
            }
            CoroutineScope(Dispatchers.IO).launch {
                // A copy of the rows is passed, so the persisted list is separate from typeArr.
                ReelCacheSaveCoroutine(ArrayList(typeArr)).invoke(this)
            }
        }
    }

    override fun onFailure(request: Call<ResponseBody>, e: Throwable) {}
}
