/*
 * Turns a home drama-list response into VaseDrama items plus a first-episode cache entry for each,
 * then hands both to InsertRecommendsAction. Parsing works as in the other callbacks: VaseHelper
 * decodes the body, Gson parses it, and any exception becomes null, so it is handled like a sparki
 * status other than 1. Kept dramas are written through on an IO coroutine. There,
 * InsertRecommendsAction inserts the episode entities and then calls the listener with the dramas
 * on the main thread. onEmpty fires when filtering leaves nothing, and onFinish fires only on the
 * error and transport-failure paths, alongside a "home" error event.
 */
package app.vase.api

import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import com.cybelor.reels.model.vase.bean.BaseVaseApiBean
import com.cybelor.reels.model.vase.bean.VaseDramaListBean
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import app.reels.ShortPlayListHandler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList

internal class DramaListCallback(
    private val onEmpty: () -> Any?,
    private val onFinish: () -> Any?,
    private val listener: ShortPlayListHandler,
) : Callback<ResponseBody> {
    override fun onResponse(
        request: Call<ResponseBody>,
        response: Response<ResponseBody>,
    ) {
        val json =
            try {
                val bodyString = VaseHelper.decodeResponseBody(response)
                val typeToken = DramaListTypeToken()
                val json = Gson()
                json
                    .fromJson<BaseVaseApiBean<VaseDramaListBean>>(bodyString, typeToken.type)
            } catch (_: Exception) {
                null
            }
        if (json != null && json.sparki == 1 && json.dtwo != null) {
            val dramas = ArrayList<VaseDrama>()
            val episodes = ArrayList<VaseEpDetailEntity>()

            // Items whose sless contains the substring "LIMIT" are dropped entirely, so they get
            // neither a drama nor an episode entry; a null sless keeps the item.
            json.dtwo.ldir?.forEach { item ->
                if (item.sless == null || !item.sless.contains("LIMIT")) {
                    dramas.add(
                        VaseDrama(
                            epDetailRequestId = item.dmain,
                            dramaId = item.ssteal,
                            title = item.nsymp,
                            covrUrl = item.pdre,
                            desc = item.dload,
                            languageCode = item.lbend,
                            totalEp = item.efoun,
                            level =
                                VaseHelper.gradeToRank(
                                    item.reven,
                                ),
                        ),
                    )

                    // Only the first entry of fcon is cached, always as episode 1 with uuid
                    // "<ssteal>_1", e.g. "d7_1"; items without fcon still appear in dramas but get
                    // no episode row.
                    val playEpList = item.fcon?.firstOrNull()
                    if (playEpList != null) {
                        episodes.add(
                            VaseEpDetailEntity(
                                uuid = "${item.ssteal}_1",
                                dramaId = item.ssteal,
                                ep = 1,
                                vid = playEpList.fscrat,
                                playUrl = playEpList.mbask,
                                expireTime = playEpList.eanswe,
                            ),
                        )
                    }
                }
            }

            // dramas can be empty even when ldir had items, if every item was filtered out.
            if (dramas.isEmpty()) {
                onEmpty()
            } else {
                // InsertRecommendsAction takes the episode entities first and the dramas third; it
                // writes the episodes to the database before the listener receives the dramas.
                CoroutineScope(Dispatchers.IO).launch {
                    InsertRecommendsAction(
                        episodes,
                        listener,
                        dramas,
                    ).run()
                }
            }
        } else {
            val url = request.request().url.toString()
            val code = json?.sparki?.toString()
            val largeTip = json?.mrace
            val largeJson = response.code().toString()

            EventReporter.reportDramaErrorDetails(
                "home",
                "self",
                url,
                code,
                largeTip,
                largeJson,
            )

            onFinish()
        }
    }

    override fun onFailure(
        request: Call<ResponseBody>,
        e: Throwable,
    ) {
        // Here onFinish runs before the event is reported, the reverse of the order in the error
        // branch above.
        onFinish()

        EventReporter.reportDramaError(
            "home",
            "self",
            request.request().url.toString(),
            "-1",
            e.message,
        )
    }
}
