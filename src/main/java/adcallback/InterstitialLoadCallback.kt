/*
 * Hands one interstitial load result back to its AdmobAd. A failure logs "code:message", sets
 * FAILED and calls AdCache.removeExpired; a success stores the ad, sets SUCCESS and logs the
 * response.
 */
package adcallback

import ads.admob.AdCache
import ads.admob.AdState
import ads.admob.AdmobAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The interstitial's load answer, as AppOpenLoadCallback is the app-open ad's. */
class InterstitialLoadCallback(val adLoader: AdmobAd, val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadError: LoadAdError) {
        adLoader.logRequestError("${loadError.code}:${loadError.message}")
        adLoader.stateFlow.value = AdState.FAILED
        AdCache.removeExpired()
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is stored before the state becomes SUCCESS, so code that reacts to SUCCESS finds
        // interstitialAd already set.
        adLoader.interstitialAd = ad
        adLoader.stateFlow.value = AdState.SUCCESS
        adLoader.logResponse()
    }
}
