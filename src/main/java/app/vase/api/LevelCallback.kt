/*
 * Refreshes the shared VaseHelper.cache of ranks, keyed by cres, from a level response, and calls
 * onDone on every path, including transport failure. A parse exception, a sparki status other than
 * 1 or a null dtwo leaves the cache untouched.
 */
package app.vase.api

import com.cybelor.reels.model.vase.bean.BaseVaseApiBean
import com.cybelor.reels.model.vase.bean.VaseDramaLevelBean
import com.google.gson.Gson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LevelCallback(
    private val onDone: () -> Unit,
) : Callback<ResponseBody> {
    override fun onResponse(
        request: Call<ResponseBody>,
        response: Response<ResponseBody>,
    ) {
        val json =
            try {
                val bodyString = VaseHelper.decodeResponseBody(response)
                val typeToken = DramaLevelTypeToken()
                val json = Gson()
                json.fromJson<BaseVaseApiBean<VaseDramaLevelBean>>(bodyString, typeToken.type)
            } catch (_: Exception) {
                null
            }
        if (json != null && json.sparki == 1 && json.dtwo != null) {
            val levelMap = hashMapOf<String, Int>()
            // Items without cres are skipped, and a repeated cres keeps the rank of its last item.
            json.dtwo.ldir?.forEach { item ->
                item.cres?.let { levelMap[it] = VaseHelper.gradeToRank(item.reven) }
            }
            // The cache is cleared and refilled only after the whole map is built, so a null ldir
            // on a successful response leaves the cache empty.
            VaseHelper.cache.run {
                clear()
                putAll(levelMap)
            }
        }
        onDone()
    }

    override fun onFailure(
        request: Call<ResponseBody>,
        e: Throwable,
    ) {
        onDone()
    }
}
