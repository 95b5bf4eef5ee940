/*
 * Hands one rewarded-ad load result back to its AdmobAd, as the interstitial callback does: a
 * failure logs "code:message", sets FAILED and calls AdCache.removeExpired; a success stores the
 * ad, sets SUCCESS and logs.
 */
package adcallback

import ads.admob.AdCache
import ads.admob.AdState
import ads.admob.AdmobAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** The rewarded ad's load answer, as AppOpenLoadCallback is the app-open ad's. */
class RewardedLoadCallback(val adLoader: AdmobAd, val kind: Int) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        adLoader.logRequestError("${loadError.code}:${loadError.message}")
        adLoader.stateFlow.value = AdState.FAILED
        AdCache.removeExpired()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // The ad is stored before SUCCESS is set, so a reader reacting to SUCCESS finds rewardedAd
        // filled.
        adLoader.rewardedAd = ad
        adLoader.stateFlow.value = AdState.SUCCESS
        adLoader.logResponse()
    }
}
