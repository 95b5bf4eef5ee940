package ads.admob

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.oaooeeao_2
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.OpenActivity

/**
 * Shared state and event logging for one placement. Subclasses do the actual loading and showing.
 */
abstract class BaseAdLoader(val placementId: String) {
    var adUnitId: String? = null
    var listener: AdListener? = null
    var adSource: String? = null
    var adPage: String = ""
    var adType: String = ""
    var admobKeywords: String = ""
    val stateFlow = oaooeeao_2(AdState.INIT)
    var lastError: String = ""
    /**
     * Starts at construction time. logRequest resets it and logResponse measures from it.
     */
    var requestTime = System.currentTimeMillis()
    var loadedTime: Long = System.currentTimeMillis()

    abstract fun requestFlowAd(context: Activity, isPreload: Boolean): oaooeeao_2<AdState>
    abstract fun showSplash(
        activity: Activity,
        container: ViewGroup,
        listener: AdListener,
        source: String?,
        mode: String?,
    )

    abstract fun loadInterstitial(
        activity: Activity,
        listener: AdListener,
        requestId: String,
        eventId: String,
    )

    abstract fun showInterstitial(
        activity: Activity,
        listener: AdListener,
        source: String?,
        mode: String?,
    )

    abstract fun requestOpenAd(context: OpenActivity, scene: String, isPreload: Boolean): oaooeeao_2<AdState>
    abstract fun requestAd(
        context: Context,
        scene: String,
        isPreload: Boolean,
    ): oaooeeao_2<AdState>

    fun logRequest() {
        // Reset before logging, so ads_time in logResponse covers only this request.
        requestTime = System.currentTimeMillis()
        val params = ArrayList<Pair<String, Any?>>()
        params.add(Pair("ads_type", adType))
        params.add(Pair("ads_page", adPage))
        params.add(Pair("placement_id", placementId))
        // admob_keywords is sent only when it is non-empty.
        if (admobKeywords.length > 0) {
            params.add(Pair("admob_keywords", admobKeywords))
        }
        EventReporter.logParamEvent("ads_request", *params.toTypedArray())
    }

    fun logRequestError(error: String) {
        // Kept so the last failure can be read later.
        lastError = error
        val params = ArrayList<Pair<String, Any?>>()
        params.add(Pair("placement_id", placementId))
        params.add(Pair("ads_page", adPage))
        params.add(Pair("ads_type", adType))
        // Event names and keys are sent exactly as spelled. Changing them splits the reported
        // data.
        params.add(Pair("ads_erro_state", error))
        if (admobKeywords.length > 0) {
            params.add(Pair("admob_keywords", admobKeywords))
        }
        EventReporter.logParamEvent("ads_request_erro", *params.toTypedArray())
    }

    fun logResponse() {
        val params = ArrayList<Pair<String, Any?>>()
        // Elapsed time in seconds as a float, e.g. 2500 ms gives 2.5.
        val elapsed = (System.currentTimeMillis() - requestTime) / 1000f
        params.add(Pair("ads_time", elapsed))
        params.add(Pair("placement_id", placementId))
        params.add(Pair("ads_page", adPage))
        params.add(Pair("ads_type", adType))
        if (admobKeywords.length > 0) {
            params.add(Pair("admob_keywords", admobKeywords))
        }
        EventReporter.logParamEvent("ads_response", *params.toTypedArray())
    }

    fun markLoaded() {
        // Only markLoaded updates this after construction.
        loadedTime = System.currentTimeMillis()
    }

    /** A failed or shown ad, or one loaded over an hour ago (AdMob's limit), is loaded again. */
    fun cacheExpired(): Boolean {
        val state = stateFlow.eaaooaoeo()
        return state == AdState.FAILED || state == AdState.ON_SHOW ||
            (state == AdState.SUCCESS && System.currentTimeMillis() - requestTime > 3600 * 1000L)
    }
}
