/*
 * Turns the home drama list response into VaseDrama objects: the body is unmasked and parsed with
 * Gson, entries marked LIMIT are skipped, and each kept item also yields a first-episode entity.
 * Those entities are inserted on an IO coroutine, and only afterwards does onResult get the dramas
 * on the main thread; network failures, bad bodies, other status values and empty lists go to
 * onEmpty.
 */
package app.vase.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import com.cybelor.reels.model.vase.bean.BaseVaseApiBean
import com.cybelor.reels.model.vase.bean.VaseDramaListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import app.reels.InitStepAction
import app.reels.ShortPlayListHandler

class VaseDramaCallback(val onEmpty: InitStepAction, val onResult: ShortPlayListHandler) : Callback<ResponseBody> {
    /**
     * No HTTP status exists here, so "-1" is reported.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        onEmpty.invoke()
        EventReporter.reportDramaError("home", "self", call.request().url.toString(), "-1", t.message)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Decode or parse errors leave bean null, which sends it to the error branch.
        val bean: BaseVaseApiBean<VaseDramaListBean>? = try {
            val text = VaseHelper.decodeResponseBody(response)
            Gson().fromJson(text, object : TypeToken<BaseVaseApiBean<VaseDramaListBean>>() {}.type)
        } catch (e: Exception) {
            null
        }

        if (bean != null && bean.sparki == 1 && bean.dtwo != null) {
            val dramas = ArrayList<VaseDrama>()
            val initialEpisodes = ArrayList<VaseEpDetailEntity>()
            bean.dtwo?.ldir?.forEach { item ->
                // Skip dramas marked LIMIT
                if (item.sless?.contains("LIMIT") == true) return@forEach
                
                val epRequestId = item.dmain
                val dramaId = item.ssteal
                dramas.add(VaseDrama(epRequestId, dramaId, item.nsymp, item.pdre, item.dload, item.lbend, item.efoun, VaseHelper.gradeToRank(item.reven)))
                // Prepare first episode entity
                val firstEp = item.fcon?.firstOrNull()
                // Drama "42" gives id "42_1"; an item without fcon still stores an entity whose
                // episode fields are null.
                initialEpisodes.add(VaseEpDetailEntity("${dramaId}_1", dramaId, 1, firstEp?.fscrat, firstEp?.mbask, firstEp?.eanswe))
            }
            if (dramas.isNotEmpty()) {
                // Cache initial episodes in background
                val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
                scope.launch {
                    cacheEpisodes(initialEpisodes, onResult, dramas)
                }
            } else {
                onEmpty.invoke()
            }
        } else {
            EventReporter.reportDramaErrorDetails("home", "self", call.request().url.toString(), bean?.sparki?.toString(), bean?.mrace, response.code().toString())
            onEmpty.invoke()
        }
    }
}
