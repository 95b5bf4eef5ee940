/*
 * A single object works both as a lambda whose behaviour depends on the type fixed at construction
 * and as an OkHttp Callback. In modes 0 and 1, the drama to open comes from the invoke argument,
 * while the drama that is logged comes from contextData, so the two can differ. Every mode casts
 * its fields without checking, so a wrong host or context type throws ClassCastException.
 */
package app.explore

import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.reels.ReelDrama
import java.io.IOException

/**
 * 内容点击处理回调
 *
 * 按 type 处理不同场景：
 * - 0: 内容列表项点击，交给 FindPageFragment 处理并上报 content_click
 * - 1: 内容页点击，打开 FlowActivity 并上报 content_click
 * - else: 协程取消时取消对应的网络请求
 *
 * 同时作为 OkHttp 回调，把请求结果交给等待中的协程
 */
class ContentClickHandler(
    val type: Int,
    val hostFragment: Any?,
    val contextData: Any?
) : Function1<Any?, Unit>, Callback {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // ---- 内容列表项点击 ----
                val dramaData = result as ReelDrama
                // In mode 0, hostFragment must be a FindPageFragment. content_id is always logged
                // as "all".
                val fragment = hostFragment as FindPageFragment
                fragment.openFindPage(dramaData, "contents")

                // 回报内容点击
                val data = contextData as ReelDrama
                EventReporter.logParamEvent(
                    "content_click",
                    Pair("film_id", "${data.id}"),
                    Pair("drama_mode", data.platform),
                    Pair("content_id", "all")
                )
            }

            1 -> {
                // ---- 内容页点击 ----
                val play = result as ReelDrama
                val host = hostFragment as ContentPageFragment
                val context = host.context
                // A detached fragment has no context, so nothing opens, but the click is still
                // logged below. A null contentId becomes an empty string both for the start call
                // and for the event.
                if (context != null) {
                    FlowActivity.start(context, play.id, host.contentId() ?: "", "find_page")
                }

                // 回报内容点击
                val data = contextData as ReelDrama
                EventReporter.logParamEvent(
                    "content_click",
                    Pair("film_id", "${data.id}"),
                    Pair("drama_mode", data.platform),
                    Pair("content_id", host.contentId() ?: "")
                )
            }

            else -> {
                // ---- 取消网络请求 ----
                try {
                    (hostFragment as Call).cancel()
                } catch (_: Throwable) {
                }
            }
        }
    }

    // ---- OkHttp callback ----
    //   onFailure → 未取消时以异常恢复协程
    //   onResponse → 以响应恢复协程
    override fun onFailure(call: Call, e: IOException) {
        // A call that mode else has cancelled is not resumed with its IOException. onResponse
        // always resumes, whatever the call's state.
        if (!call.isCanceled()) {
            (contextData as aeaaeoo.aoeaeoaae_2).resumeWith(
                Result.failure(e)
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (contextData as aeaaeoo.aoeaeoaae_2).resumeWith(
            Result.success(response)
        )
    }
}
