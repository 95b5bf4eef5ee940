/*
 * Keeps one shared list of ad loaders and returns the loader whose placement id matches either id
 * of an AdIdGroup, creating and caching an AdmobAd for the admob id when none matches. Expired
 * loaders are dropped before every lookup, so getAd and isLoaded see only unexpired entries. It
 * also holds scene and content fields and sends the scene and no-show events.
 */
package ads.admob

object AdCache {
    val cachedAds = mutableListOf<BaseAdLoader>()
    var lastToponId = ""
    var lastAdmobId = ""
    var adsEnabled = false

    fun getAd(mixAdId: AdIdGroup): BaseAdLoader {
        removeExpired()
        var ad = cachedAds.find {
            it.placementId == mixAdId.toponAdId || it.placementId == mixAdId.admobAdId
        }
        ad?.let { return it }
        val lastPlatform = com.cybelor.reels.AppPreferences.store.getString("lastPlatform")
        // Logs only when the stored platform is not ADMOB; the value is then set to ADMOB, so
        // later calls skip this.
        if (AdPlatformEnum.ADMOB.toString() != lastPlatform) {
            com.cybelor.reels.EventReporter.logSingableEvent()
        }
        com.cybelor.reels.AppPreferences.store.putString(
            "lastPlatform",
            AdPlatformEnum.ADMOB.toString()
        )
        ad = AdmobAd(mixAdId.admobAdId)
        cachedAds.add(ad)
        return ad
    }

    fun removeExpired() {
        cachedAds.removeIf {
            it.cacheExpired()
        }
    }

    fun isLoaded(mixAdId: AdIdGroup): Boolean {
        removeExpired()
        val ad = cachedAds.find {
            it.placementId == mixAdId.toponAdId || it.placementId == mixAdId.admobAdId
        }
        if (ad != null) {
            // A cached loader in any state other than SUCCESS counts as not loaded.
            return ad.stateFlow.value == AdState.SUCCESS
        }
        return false
    }

    @JvmField
    var lastAdScene: String = ""

    /** The open drama, which the interstitial requests may take as keywords and ads_show reports. */
    var contentTitle = ""
    var contentDesc = ""
    var filmId = ""

    fun logAdScene(adScene: String) {
        com.cybelor.reels.EventReporter.logParamEvent(
            "ads_scene",
            Pair("ads_page", adScene)
        )
    }

    fun logNoAdShow(adScene: String, error: String) {
        com.cybelor.reels.EventReporter.logParamEvent(
            "no_ads_show",
            Pair("ads_page", adScene),
            Pair("ads_show_erro_state", error)
        )
    }
}
