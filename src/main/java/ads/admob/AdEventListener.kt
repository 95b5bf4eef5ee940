/*
 * Receives paid-impression callbacks from the Google Mobile Ads SDK for one AdmobAd and forwards
 * the revenue to its reportAdShow. The eventId picks which of the loader's ads supplies the
 * response info: 0 the app-open ad, 1 the interstitial, any other value the rewarded ad. Reward
 * callbacks are accepted but do nothing.
 */
package ads.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class AdEventListener(val adLoader: AdmobAd, val eventId: Int) : OnPaidEventListener,
    OnUserEarnedRewardListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (eventId) {
            0 -> {
                // valueMicros counts millionths of the currency unit, so 2500 micros becomes
                // 0.0025.
                val paidAdValue = adValue.valueMicros / 1e6
                val currencyCode = adValue.currencyCode
                val responseInfo = adLoader.appOpenAd?.responseInfo
                // If the ad or its loaded adapter info is null, empty strings are reported as the
                // source name and instance.
                val info = responseInfo?.loadedAdapterResponseInfo
                adLoader.reportAdShow(
                    currencyCode,
                    paidAdValue,
                    info?.adSourceName ?: "",
                    info?.adSourceInstanceName ?: ""
                )
            }

            1 -> {
                val paidAdValue = adValue.valueMicros / 1e6
                val currencyCode = adValue.currencyCode
                val responseInfo = adLoader.interstitialAd?.responseInfo
                val info = responseInfo?.loadedAdapterResponseInfo
                adLoader.reportAdShow(
                    currencyCode,
                    paidAdValue,
                    info?.adSourceName ?: "",
                    info?.adSourceInstanceName ?: ""
                )
            }

            else -> {
                val paidAdValue = adValue.valueMicros / 1e6
                val currencyCode = adValue.currencyCode
                val responseInfo = adLoader.rewardedAd?.responseInfo
                val info = responseInfo?.loadedAdapterResponseInfo
                adLoader.reportAdShow(
                    currencyCode,
                    paidAdValue,
                    info?.adSourceName ?: "",
                    info?.adSourceInstanceName ?: ""
                )
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // The reward is not handled here.
    }
}
