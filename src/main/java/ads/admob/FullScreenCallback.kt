package ads.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * One callback serves three kinds of full-screen ad, chosen by index: 0 reads the owner's
 * interstitial ad, 1 its rewarded ad, and any other value its app-open ad. Each event calls the
 * base handler first. A click reports the loaded adapter's source name through
 * AdmobAd.reportAdClick. An impression sets AdCache.adsEnabled to true and tells the owner's
 * listener onAdShow, and a dismissal sets it back to false and calls onAdClose(null) on that
 * listener. A show failure goes instead to the listener passed in here.
 */
class FullScreenCallback : FullScreenContentCallback {
    val owner: AdmobAd
    val listener: AdListener?
    val index: Int

    /**
     * The owner gives the ad whose response info is read on click and whose own listener hears
     * impressions and dismissals.
     */
    constructor(owner: AdmobAd, listener: AdListener?, index: Int) {
        this.owner = owner
        this.listener = listener
        this.index = index
    }

    override fun onAdClicked() {
        // If any link in the responseInfo chain is null, null is passed as the source.
        when (index) {
            0 -> {
                super.onAdClicked()
                val source = owner.interstitialAd
                    ?.responseInfo
                    ?.loadedAdapterResponseInfo
                    ?.adSourceName
                AdmobAd.reportAdClick(owner, source)
            }

            1 -> {
                super.onAdClicked()
                val source = owner.rewardedAd
                    ?.responseInfo
                    ?.loadedAdapterResponseInfo
                    ?.adSourceName
                AdmobAd.reportAdClick(owner, source)
            }

            else -> {
                super.onAdClicked()
                val source = owner.appOpenAd
                    ?.responseInfo
                    ?.loadedAdapterResponseInfo
                    ?.adSourceName
                AdmobAd.reportAdClick(owner, source)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (index) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                // Only the impression handler below sets this flag to true again.
                AdCache.adsEnabled = false
                owner.listener?.onAdClose(null)
            }

            1 -> {
                super.onAdDismissedFullScreenContent()
                AdCache.adsEnabled = false
                owner.listener?.onAdClose(null)
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                AdCache.adsEnabled = false
                owner.listener?.onAdClose(null)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (index) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                // Indices 0 and 1 pass "FailedToShowF", and every other index passes
                // "FailedToShow".
                listener?.onAdClose("FailedToShowF")
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                listener?.onAdClose("FailedToShowF")
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                listener?.onAdClose("FailedToShow")
            }
        }
    }

    override fun onAdImpression() {
        when (index) {
            0 -> {
                super.onAdImpression()
                AdCache.adsEnabled = true
                owner.listener?.onAdShow()
            }

            1 -> {
                super.onAdImpression()
                AdCache.adsEnabled = true
                owner.listener?.onAdShow()
            }

            else -> {
                super.onAdImpression()
                AdCache.adsEnabled = true
                owner.listener?.onAdShow()
            }
        }
    }
}
