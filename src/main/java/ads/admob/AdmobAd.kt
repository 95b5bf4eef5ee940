/*
 * Wraps one AdMob placement, identified by the id passed in, behind the shared loader API. Each
 * request method builds a keyword-tagged AdRequest from Remote Config and starts one load per
 * instance, moving stateFlow from INIT to LOADING. It hands this instance to the load callback.
 * The show methods read the matching ad field, set ON_SHOW and attach paid, full-screen and reward
 * listeners, or report is_ready_false when nothing is loaded. reportAdShow turns each paid
 * impression into analytics events, Adjust revenue, threshold events kept in AppPreferences, and a
 * JSON post.
 */
package ads.admob

import adcallback.InterstitialLoadCallback
import adcallback.RewardedLoadCallback
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.cybelor.reels.AdjustIpuEntity
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.ReporterLambdas
import com.cybelor.reels.activity.OpenActivity
import com.cybelor.reels.data.AdjustIpuConfig
import com.cybelor.reels.data.AdmobKeywordsConfig
import com.cybelor.reels.data.GGLtvConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject

class AdmobAd(placementId: String) : BaseAdLoader(placementId) {

    /**
     * Nothing in this class assigns these fields; the show methods only read them and fail with
     * is_ready_false while the matching one is null.
     */
    var appOpenAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null

    /**
     * Remote Config is read and parsed again on every call. Any parse exception is printed and
     * leaves config null, which gives a plain request with no keywords. Placements outside the
     * four listed ids also get no keywords. admobKeywords keeps a comma-joined copy for the
     * ads_show and ads_click reports.
     */
    fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        var config: AdmobKeywordsConfig? = null
        try {
            val gson = Gson()
            config = gson.fromJson(
                Firebase.remoteConfig.getString("admob_keyword_config"),
                AdmobKeywordsConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // switch is compared with true, so a null switch counts as off.
        if (config != null && config.switch == true) {
            when (this.placementId) {
                // Splash placements
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000004" -> {
                    config.splash_keywords?.let { list ->
                        admobKeywords = list.joinToString(",")
                        for (keyword in list) {
                            builder.addKeyword(keyword)
                        }
                    }
                }
                // Interstitial placements
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000003" -> {
                    // adPage must already hold the scene here, which is why every request method
                    // sets adPage before it calls buildAdRequest.
                    if (this.adPage == "ads_return") {
                        config.inter_back_keywords?.let { list ->
                            admobKeywords = list.joinToString(",")
                            for (keyword in list) {
                                builder.addKeyword(keyword)
                            }
                        }
                    } else {
                        config.inter_slide_keywords?.let { list ->
                            admobKeywords = list.joinToString(",")
                            for (keyword in list) {
                                builder.addKeyword(keyword)
                            }
                        }
                    }
                    // The title goes to AdMob as one extra keyword, but admobKeywords records only
                    // the marker. For example, the list [a, b] plus a title gives
                    // "a,b,drama_title". If the list was null, the marker is appended to whatever
                    // admobKeywords already held.
                    if (config.is_inter_add_title == true && AdCache.contentTitle.isNotEmpty()) {
                        builder.addKeyword(AdCache.contentTitle)
                        admobKeywords += ",drama_title"
                    }
                    if (config.is_inter_add_desc == true && AdCache.contentDesc.isNotEmpty()) {
                        // Only the first 200 characters of the description are sent as a keyword.
                        builder.addKeyword(AdCache.contentDesc.take(200))
                        admobKeywords += ",drama_desc"
                    }
                }
            }
        }
        return builder.build()
    }

    /**
     * Interstitial load for a scene; adType "int" and the scene are stored first, so the keywords
     * and the later reports use them.
     */
    override fun requestAd(
        context: Context,
        scene: String,
        isPreload: Boolean
    ): MutableLiveData<AdState> {
        adType = "int"
        adPage = scene
        // Preloads skip markLoaded; only a direct request calls it.
        if (!isPreload) {
            markLoaded()
        }
        // Only a stateFlow whose value is AdState.INIT starts a load. Any other state
        // returns the same stateFlow untouched, so repeated calls never issue a second
        // InterstitialAd.load.
        if (stateFlow.value != AdState.INIT) {
            return stateFlow
        }
        // LOADING is set before the asynchronous load, so a call made while the load is still
        // running returns at the state check.
        stateFlow.value = AdState.LOADING
        val request = buildAdRequest()
        logRequest()
        InterstitialAd.load(
            context,
            placementId,
            request,
            InterstitialLoadCallback(this, 2)
        )
        return stateFlow
    }

    /**
     * Rewarded load. The scene is fixed to ads_unlock, which puts it in no keyword branch because
     * the rewarded id is not among the listed placements unless it matches one of them.
     */
    override fun requestFlowAd(
        context: Activity,
        isPreload: Boolean
    ): MutableLiveData<AdState> {
        adType = "reward"
        adPage = "ads_unlock"
        if (!isPreload) {
            markLoaded()
        }
        if (stateFlow.value != AdState.INIT) {
            return stateFlow
        }
        stateFlow.value = AdState.LOADING
        val request = buildAdRequest()
        logRequest()
        RewardedAd.load(
            context,
            placementId,
            request,
            RewardedLoadCallback(this, 2)
        )
        return stateFlow
    }

    /**
     * App-open load, tagged with adType "open"; reportAdShow later sends this as "aoa".
     */
    override fun requestOpenAd(
        context: OpenActivity,
        scene: String,
        isPreload: Boolean
    ): MutableLiveData<AdState> {
        adType = "open"
        adPage = scene
        if (!isPreload) {
            markLoaded()
        }
        if (stateFlow.value != AdState.INIT) {
            return stateFlow
        }
        stateFlow.value = AdState.LOADING
        val request = buildAdRequest()
        logRequest()
        AppOpenAd.load(
            context,
            placementId,
            request,
            AppOpenLoadCallback(this)
        )
        return stateFlow
    }

    /**
     * Not gated by stateFlow, so each call creates a new AdView. The placementId parameter sets
     * the unit id. buildAdRequest and reportAdShow use the class's own placementId instead.
     */
    override fun loadBanner(activity: Activity, container: ViewGroup, bridge: AdListener, placementId: String, source: String) {
        adType = "banner"
        adPage = source
        val view = AdView(activity)
        view.setAdSize(AdSize.BANNER)
        view.setAdUnitId(placementId)
        view.setAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                stateFlow.value = AdState.SUCCESS
                logResponse()
            }

            override fun onAdFailedToLoad(loadError: LoadAdError) {
                // Code and message are joined with a colon, so code 3 with message X becomes "3:X"
                // in both the log and the bridge callback.
                logRequestError("${loadError.code}:${loadError.message}")
                stateFlow.value = AdState.FAILED
                AdCache.removeExpired()
                bridge.onShowFailed("${loadError.code}:${loadError.message}")
            }

            override fun onAdImpression() = bridge.onAdShow()
        })
        // valueMicros is converted to currency units, e.g. 2500 micros becomes 0.0025. Missing
        // response info reports empty source names.
        view.setOnPaidEventListener { adValue ->
            val info = view.responseInfo?.loadedAdapterResponseInfo
            reportAdShow(adValue.currencyCode, adValue.valueMicros / 1e6, info?.adSourceName ?: "", info?.adSourceInstanceName ?: "")
        }
        // Clearing first means the container holds only this banner.
        container.removeAllViews()
        container.addView(view)
        logRequest()
        view.loadAd(buildAdRequest())
    }

    // The unlock's rewarded ad; eventId is the drama's id, which showRewarded records as its unit (drama_id).
    override fun loadInterstitial(activity: Activity, listener: AdListener, requestId: String, eventId: String) =
        showRewarded(activity, listener, eventId)

    /**
     * Called through loadInterstitial with the drama id as source. That id is stored in adUnitId
     * and later posted as drama_id, while adSource is fixed to unlock_drama.
     */
    fun showRewarded(
        context: Activity,
        listener: AdListener,
        source: String?
    ) {
        adSource = "unlock_drama"
        adUnitId = source
        stateFlow.value = AdState.ON_SHOW
        AdCache.removeExpired()
        stateFlow.value = AdState.ON_SHOW
        AdCache.removeExpired()
        if (rewardedAd != null) {
            // The listener is stored before show so it is in place when the callbacks fire.
            this.listener = listener
            rewardedAd?.setOnPaidEventListener(AdEventListener(this, 2))
            rewardedAd?.setFullScreenContentCallback(
                FullScreenCallback(this, listener, 1)
            )
            rewardedAd?.show(context, AdEventListener(this, 3))
        } else {
            // With no loaded ad, nothing is shown but stateFlow has already been set to ON_SHOW
            // above.
            listener.onShowFailed("is_ready_false")
        }
    }

    /**
     * source becomes adSource and mode becomes adUnitId. reportAdShow posts them as fungi/canonic
     * and as drama_id.
     */
    override fun showSplash(
        activity: Activity,
        container: ViewGroup,
        listener: AdListener,
        source: String?,
        mode: String?
    ) {
        adSource = source
        adUnitId = mode
        stateFlow.value = AdState.ON_SHOW
        AdCache.removeExpired()
        if (appOpenAd != null) {
            this.listener = listener
            appOpenAd?.setOnPaidEventListener(AdEventListener(this, 0))
            appOpenAd?.setFullScreenContentCallback(
                FullScreenCallback(this, listener, 2)
            )
            appOpenAd?.show(activity)
        } else {
            listener.onShowFailed("is_ready_false")
        }
    }

    /**
     * Same flow as showSplash, but it uses the interstitial field and its own listener arguments.
     */
    override fun showInterstitial(
        activity: Activity,
        listener: AdListener,
        source: String?,
        mode: String?
    ) {
        adSource = source
        adUnitId = mode
        stateFlow.value = AdState.ON_SHOW
        AdCache.removeExpired()
        if (interstitialAd != null) {
            this.listener = listener
            interstitialAd?.setOnPaidEventListener(AdEventListener(this, 1))
            interstitialAd?.setFullScreenContentCallback(
                FullScreenCallback(this, listener, 0)
            )
            interstitialAd?.show(activity)
        } else {
            listener.onShowFailed("is_ready_false")
        }
    }

    /**
     * value is in currency units. The banner path divides micros by 1e6 before calling. mediation
     * and mode are the ad source name and instance name.
     */
    fun reportAdShow(
        currencyCode: String?,
        value: Double,
        mediation: String?,
        mode: String?
    ) {
        // The flag is kept per adType, so the first paid impression of each type also gets
        // ecpm_first.
        val firstReported = AppPreferences.store.getBoolean("is_added_first_${adType}")
        if (!firstReported) {
            AppPreferences.store.putBoolean("is_added_first_${adType}", true)
        }
        val params = ArrayList<Pair<String, Any?>>()
        params.add(Pair("ads_page", adPage))
        params.add(Pair("ads_type", adType))
        params.add(Pair("ads_source", mediation))
        params.add(Pair("unit_id", mode))
        params.add(Pair("placement_id", placementId))
        params.add(Pair("revenue", value))
        if (!firstReported) {
            // ecpm is revenue per thousand impressions, e.g. 0.0025 × 1000 = 2.5.
            params.add(Pair("ecpm_first", value * 1000))
        }
        params.add(Pair("ecpm", value * 1000))
        // Float division gives seconds with fractions, e.g. 4500 ms becomes 4.5.
        val showTime = (System.currentTimeMillis() - loadedTime) / 1000f
        params.add(Pair("trigger_show_time", showTime))
        params.add(Pair("mediation", "Admob"))
        if (AdCache.filmId.isNotEmpty()) {
            params.add(Pair("film_id", AdCache.filmId))
        }
        if (admobKeywords.isNotEmpty()) {
            params.add(Pair("admob_keywords", admobKeywords))
        }
        EventReporter.logParamEvent("ads_show", *params.toTypedArray())
        val adRevenue = AdjustAdRevenue("topon_sdk")
        // A null currency code is reported to Adjust as USD.
        adRevenue.setRevenue(value, currencyCode ?: "USD")
        adRevenue.setAdRevenuePlacement(placementId)
        adRevenue.setAdRevenueNetwork(mediation)
        adRevenue.setAdRevenueUnit(mode)
        Adjust.trackAdRevenue(adRevenue)
        // Stored once, when the saved value is still 0. This is the start of the level-event
        // window.
        if (AppPreferences.store.getLong("firstLogRevenueTime") == 0L) {
            AppPreferences.store.putLong(System.currentTimeMillis(), "firstLogRevenueTime")
        }
        var adjustIpuConfig: AdjustIpuConfig? = null
        try {
            val json = Firebase.remoteConfig.getString("adjust_ipu_config")
            adjustIpuConfig = Gson().fromJson(json, AdjustIpuConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Level events only count revenue within the configured window (hours) after the first revenue
        val windowTime = adjustIpuConfig?.window_time ?: 24
        // The default 24 hours gives 86,400,000 ms.
        val windowMillis = windowTime * 3600 * 1000
        val firstRevTime = AppPreferences.store.getLong("firstLogRevenueTime")
        val elapsed = System.currentTimeMillis() - firstRevTime
        if (elapsed < windowMillis) {
            // Impression count and revenue accumulate only inside the window. Outside it, neither
            // grows and no level event is checked.
            var count = AppPreferences.store.getInt(0, "adjustLevelCount")
            count++
            AppPreferences.store.putInt(count, "adjustLevelCount")
            val totalRevenue = AppPreferences.store.getDouble("adjustLevelRevenue") + value
            AppPreferences.store.putDouble("adjustLevelRevenue", totalRevenue)
            // Thresholds come from EventReporter.adjustIpuEntities plus the Remote Config list. An
            // item with a null count, revenue or name is skipped.
            val ipuItems = ArrayList<AdjustIpuEntity>()
            ipuItems.addAll(EventReporter.adjustIpuEntities)
            adjustIpuConfig?.config?.let { configList ->
                ipuItems.addAll(configList.map { config ->
                    AdjustIpuEntity(count = config.count, revenue = config.revenue, adjustName = config.event)
                })
            }
            for (item in ipuItems) {
                val requiredCount = item.count ?: continue
                val requiredRevenue = item.revenue ?: continue
                val eventName = item.adjustName ?: continue
                // Both totals must reach the item's thresholds, and the event name doubles as a
                // once-only preference flag. For example, with thresholds count 3 and revenue
                // 0.05, a third impression that brings the total to 0.06 fires the event. Later
                // impressions never fire it again.
                if (AppPreferences.store.getInt(0, "adjustLevelCount") >= requiredCount &&
                    AppPreferences.store.getDouble("adjustLevelRevenue") >= requiredRevenue &&
                    !AppPreferences.store.getBoolean(eventName)
                ) {
                    Adjust.trackEvent(AdjustEvent(eventName))
                    AppPreferences.store.putBoolean(eventName, true)
                }
            }
        }
        // revenue25 is a running total that this method never resets.
        val revenue25 = AppPreferences.store.getDouble("revenue25") + value
        AppPreferences.store.putDouble("revenue25", revenue25)
        var ggLtvConfig: GGLtvConfig? = null
        try {
            val json = Firebase.remoteConfig.getString("gg_ltv_top")
            ggLtvConfig = Gson().fromJson(json, GGLtvConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ltvEvents = arrayOf(
            Pair(ggLtvConfig?.top50, "AdLTV_OneDay_Top50Percent"),
            Pair(ggLtvConfig?.top40, "AdLTV_OneDay_Top40Percent"),
            Pair(ggLtvConfig?.top30, "AdLTV_OneDay_Top30Percent"),
            Pair(ggLtvConfig?.top20, "AdLTV_OneDay_Top20Percent"),
            Pair(ggLtvConfig?.top10, "AdLTV_OneDay_Top10Percent")
        )
        // Each tier fires at most once, and several can fire in one call. With top50 = 0.1 and
        // top40 = 0.2, a total that jumps to 0.25 logs both, each with value 0.25. A null
        // threshold disables its tier.
        for (ltvEvent in ltvEvents) {
            val threshold = ltvEvent.first
            val eventName = ltvEvent.second
            if (threshold != null && AppPreferences.store.getDouble("revenue25") >= threshold && !AppPreferences.store.getBoolean(eventName)) {
                val bundle = Bundle()
                bundle.putDouble("value", AppPreferences.store.getDouble("revenue25"))
                bundle.putString("currency", "USD")
                Firebase.analytics.logEvent(eventName, bundle)
                AppPreferences.store.putBoolean(eventName, true)
            }
        }
        // Accumulated revenue is reported once it reaches 0.01, then reset
        val revenue30 = AppPreferences.store.getDouble("revenue30") + value
        AppPreferences.store.putDouble("revenue30", revenue30)
        if (AppPreferences.store.getDouble("revenue30") >= 0.01) {
            val bundle = Bundle()
            bundle.putDouble("value", AppPreferences.store.getDouble("revenue30"))
            bundle.putString("currency", "USD")
            // Impressions of 0.004 each reach 0.012 on the third call, which is reported to
            // Firebase and Adjust together. The total then goes back to 0.0.
            Firebase.analytics.logEvent("Total_Ads_Revenue_001", bundle)
            val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
            adjustEvent.setRevenue(AppPreferences.store.getDouble("revenue30"), "USD")
            Adjust.trackEvent(adjustEvent)
            AppPreferences.store.putDouble("revenue30", 0.0)
        }
        // Per-impression events. The same bundle is reused for Ad_Revenue_CXL below.
        val bundle = Bundle()
        bundle.putDouble("value", value)
        bundle.putString("currency", "USD")
        Firebase.analytics.logEvent("Ad_Impression_Revenue", bundle)
        val revenueParams = arrayOf(
            Pair("show_value", value),
            Pair("show_currency", "USD")
        )
        EventReporter.logParamEvent("Ad_Impression_Revenue", *revenueParams)
        Firebase.analytics.logEvent("Ad_Revenue_CXL", bundle)
        // adSource falls back to adPage, and a null adUnitId is sent as an empty string.
        val sourceAdUnitId = adSource ?: adPage
        val currentAdUnitId = adUnitId ?: ""
        val currentAdType = adType
        val jSON = EventReporter.buildBaseJson()
        val adData = JsonObject()
        // Revenue goes back to micros here, e.g. 0.0025 becomes 2500.0.
        adData.addProperty("duquesne", value * 1000000)
        adData.addProperty("sally", currencyCode)
        adData.addProperty("gassy", mediation)
        adData.addProperty("sideshow", placementId)
        adData.addProperty("schist", mode)
        adData.addProperty("heavyset", "Admob")
        adData.addProperty("fungi", sourceAdUnitId)
        adData.addProperty("canonic", sourceAdUnitId)
        adData.addProperty("eve", if (currentAdType == "open") "aoa" else currentAdType)
        jSON.add("thuban", adData)
        val user = JsonObject()
        user.addProperty("drama_id", currentAdUnitId)
        jSON.add("earmark", user)
        EventReporter.postEvent(jSON.toString(), ReporterLambdas(3))
    }

    /**
     * reportAdClick reads the given ad's page, type and keywords and logs a click with no revenue
     * fields.
     */
    companion object {
        @JvmStatic
        fun reportAdClick(
            ad: AdmobAd,
            mediation: String?
        ) {
            val params = ArrayList<Pair<String, Any?>>()
            params.add(Pair("ads_page", ad.adPage))
            params.add(Pair("ads_type", ad.adType))
            params.add(Pair("ads_source", mediation))
            params.add(Pair("mediation", "Admob"))
            // An empty keyword string is left out rather than sent blank.
            if (ad.admobKeywords.isNotEmpty()) {
                params.add(Pair("admob_keywords", ad.admobKeywords))
            }
            EventReporter.logParamEvent("ads_click", *params.toTypedArray())
        }
    }
}
