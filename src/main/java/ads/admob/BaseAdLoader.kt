package ads.admob

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.cybelor.reels.AppConstants
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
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
    val stateFlow = MutableLiveData(AdState.INIT)
    var lastError: String = ""
    /**
     * Starts at construction time. logRequest resets it and logResponse measures from it.
     */
    var requestTime = System.currentTimeMillis()
    var loadedTime: Long = System.currentTimeMillis()

    abstract fun requestFlowAd(context: Activity, isPreload: Boolean): MutableLiveData<AdState>
    // The bridge is the listener that hears the banner's impression and failure (MediationBridge, a merged class, stays out).
    abstract fun loadBanner(
        activity: Activity,
        container: ViewGroup,
        bridge: AdListener,
        placementId: String,
        source: String,
    )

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

    abstract fun requestOpenAd(context: OpenActivity, scene: String, isPreload: Boolean): MutableLiveData<AdState>
    abstract fun requestAd(
        context: Context,
        scene: String,
        isPreload: Boolean,
    ): MutableLiveData<AdState>

    /**
     * Shows this unit's ad for [scene] (the rewarded unit's, else an interstitial). With [checkLoaded], one that isn't
     * loaded is requested instead, without waiting, so a later show finds it; then false is returned.
     */
    fun show(activity: Activity, scene: String, checkLoaded: Boolean, listener: AdListener = object : AdListener {
        override fun onAdShow() {}
        override fun onAdClose(error: String?) {}
        override fun onShowFailed(error: String) {}
    }): Boolean {
        val rewarded = placementId == AppConstants.adUnitRewarded.admobAdId
        if (checkLoaded && stateFlow.value != AdState.SUCCESS) {
            if (rewarded) requestFlowAd(activity, true) else requestAd(activity, scene, true)
            return false
        }
        // The rewarded show records the open drama as its unit (drama_id).
        if (rewarded) loadInterstitial(activity, listener, scene, (activity as? FlowActivity)?.currentDrama?.id?.toString() ?: "")
        else showInterstitial(activity, listener, scene, null)
        return true
    }

    /** Shows this (banner) unit's ad along the bottom of [activity]'s screen, or along its top when [bottom] is false. */
    fun showDefault(activity: Activity, bottom: Boolean) {
        val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // A later show loads a new banner into the same place.
        val container = screen.findViewWithTag<ViewGroup>(placementId) ?: FrameLayout(activity).also {
            it.tag = placementId
            screen.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, if (bottom) Gravity.BOTTOM else Gravity.TOP))
        }
        loadBanner(activity, container, object : AdListener {
            override fun onAdShow() {}
            override fun onAdClose(error: String?) {}
            // A banner that fails to load leaves no empty strip.
            override fun onShowFailed(error: String) = screen.removeView(container)
        }, placementId, "ads_banner")
    }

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
        val state = stateFlow.value
        return state == AdState.FAILED || state == AdState.ON_SHOW ||
            (state == AdState.SUCCESS && System.currentTimeMillis() - requestTime > 3600 * 1000L)
    }
}
