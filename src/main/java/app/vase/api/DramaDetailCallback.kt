/*
 * Turns a drama-detail response into per-episode cache entities and reports the outcome through
 * the onSuccess callback. VaseHelper decodes the body and Gson parses it. Any exception becomes
 * null and takes the same branch as a sparki status other than 1 or a missing dtwo. On success,
 * each episode becomes a VaseEpDetailEntity built from its first playable stream, and the list
 * goes to cacheDramas on an IO coroutine together with onFailure. Error statuses and transport
 * failures both pass a message string to onSuccess and send an error event tagged "drama".
 */
package app.vase.api

import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import com.cybelor.reels.model.vase.bean.BaseVaseApiBean
import com.cybelor.reels.model.vase.bean.VaseDramaDetailBean
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DramaDetailCallback(
    private val onSuccess: (Any?) -> Any?,
    private val dramaId: String?,
    private val onFailure: (Any?) -> Any?,
) : Callback<ResponseBody> {
    override fun onResponse(
        request: Call<ResponseBody>,
        response: Response<ResponseBody>,
    ) {
        val json =
            try {
                val bodyString = VaseHelper.decodeResponseBody(response)
                val typeToken = DramaDetailTypeToken()
                val json = Gson()
                json
                    .fromJson<BaseVaseApiBean<VaseDramaDetailBean>>(bodyString, typeToken.type)
            } catch (_: Exception) {
                null
            }
        if (json != null && json.sparki == 1 && json.dtwo != null) {
            val detailArr =
                json.dtwo.eothe
                    ?.map {
                        // Only the first stream in pmas is used; with none, vid, playUrl and
                        // expireTime stay null. The uuid joins drama and episode, e.g. dramaId
                        // "d7" and einsp 3 give "d7_3", and a null dramaId gives "null_3".
                        val playEp = it.pmas?.firstOrNull()
                        VaseEpDetailEntity(
                            uuid = "${dramaId}_${it.einsp}",
                            dramaId = dramaId,
                            ep = it.einsp,
                            vid = playEp?.Fscrat,
                            playUrl = playEp?.Mbask,
                            expireTime = playEp?.Eanswe,
                        )
                    } ?: emptyList<VaseEpDetailEntity>()
            if (detailArr.isEmpty()) {
                onSuccess("api empty data")
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    cacheDramas(onFailure, ArrayList(detailArr))
                }
            }
        } else {
            val url = request.request().url.toString()
            val code = json?.sparki?.toString()
            val largeTip = json?.mrace
            val largeJson = response.code().toString()
            // The message has the form "status:message", e.g. sparki 0 and mrace "busy" give
            // "0:busy"; a failed parse gives "null:null".
            onSuccess("${json?.sparki}:${json?.mrace}")

            EventReporter.reportDramaErrorDetails(
                "drama",
                "self",
                url,
                code,
                largeTip,
                largeJson,
            )
        }
    }

    override fun onFailure(
        request: Call<ResponseBody>,
        e: Throwable,
    ) {
        // A throwable with no message passes the string "null".
        onSuccess(e.message.toString())

        EventReporter.reportDramaError(
            "drama",
            "self",
            request.request().url.toString(),
            "-1",
            e.message,
        )
    }
}
