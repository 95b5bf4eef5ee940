/*
 * Handles an app-open load result for its AdmobAd: failure logs code:message and sets FAILED;
 * success stores the ad and sets SUCCESS.
 */
package ads.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(val adLoader: AdmobAd) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        adLoader.logRequestError("${loadError.code}:${loadError.message}")
        adLoader.stateFlow.value = AdState.FAILED
        AdCache.removeExpired()
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        adLoader.appOpenAd = ad
        adLoader.stateFlow.value = AdState.SUCCESS
        adLoader.logResponse()
    }
}
