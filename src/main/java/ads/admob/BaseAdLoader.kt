package ads.admob

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.oaooeeao_2
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.OpenActivity
import eventparams.Param
import app.ads.mediation.MediationBridge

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

    abstract fun loadFlowAd(activity: FlowActivity, fast: Boolean): oaooeeao_2
    abstract fun loadBanner(
        activity: Activity,
        container: ViewGroup,
        bridge: MediationBridge,
        placementId: String,
        source: String,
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
        mode: String,
    )

    abstract fun loadOpenAd(activity: OpenActivity, mode: String, fast: Boolean): oaooeeao_2
    abstract fun requestAd(
        activity: Context,
        adType: String,
        placementId: Boolean,
    ): oaooeeao_2

    fun logRequest() {
        // Reset before logging, so ads_time in logResponse covers only this request.
        requestTime = System.currentTimeMillis()
        val params = ArrayList<Param>()
        params.add(Param("ads_type", adType))
        params.add(Param("ads_page", adPage))
        params.add(Param("placement_id", placementId))
        // admob_keywords is sent only when it is non-empty.
        if (admobKeywords.length > 0) {
            params.add(Param("admob_keywords", admobKeywords))
        }
        EventReporter.logEvent("ads_request", *params.toTypedArray())
    }

    fun logRequestError(error: String) {
        // Kept so the last failure can be read later.
        lastError = error
        val params = ArrayList<Param>()
        params.add(Param("placement_id", placementId))
        params.add(Param("ads_page", adPage))
        params.add(Param("ads_type", adType))
        // Event names and keys are sent exactly as spelled. Changing them splits the reported
        // data.
        params.add(Param("ads_erro_state", error))
        if (admobKeywords.length > 0) {
            params.add(Param("admob_keywords", admobKeywords))
        }
        EventReporter.logEvent("ads_request_erro", *params.toTypedArray())
    }

    fun logResponse() {
        val params = ArrayList<Param>()
        // Elapsed time in seconds as a float, e.g. 2500 ms gives 2.5.
        val elapsed = (System.currentTimeMillis() - requestTime) / 1000f
        params.add(Param("ads_time", elapsed))
        params.add(Param("placement_id", placementId))
        params.add(Param("ads_page", adPage))
        params.add(Param("ads_type", adType))
        if (admobKeywords.length > 0) {
            params.add(Param("admob_keywords", admobKeywords))
        }
        EventReporter.logEvent("ads_response", *params.toTypedArray())
    }

    fun markLoaded() {
        // Only markLoaded updates this after construction.
        loadedTime = System.currentTimeMillis()
    }
}
