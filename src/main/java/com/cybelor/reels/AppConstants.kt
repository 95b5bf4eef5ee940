/*
 * Holds app-wide helpers and the ad unit ids for each ad format. Each AdIdGroup pairs a TopOn
 * placement id with an AdMob unit id, so ad code can load the same format from either network. The
 * app getter reads App.instance on every access rather than caching it.
 */
package com.cybelor.reels

import ads.admob.AdIdGroup
import android.content.Context
import android.widget.Toast

object AppConstants {
    val app: App
        get() = App.instance

    /**
     * Shows message for the short toast duration on the given context.
     */
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }



    /**
     * One id pair per ad format; interstitial, rewarded, banner and native each get their own
     * group.
     */
    val adUnitInterstitial = AdIdGroup(
        toponAdId = "YOUR_TOPON_PLACEMENT_ID_1",
        admobAdId = "YOUR_ADMOB_AD_UNIT_ID_1"
    )

    val adUnitRewarded = AdIdGroup(
        toponAdId = "YOUR_TOPON_PLACEMENT_ID_2",
        admobAdId = "YOUR_ADMOB_AD_UNIT_ID_2"
    )

    val adUnitBanner = AdIdGroup(
        toponAdId = "YOUR_TOPON_PLACEMENT_ID_3",
        admobAdId = "YOUR_ADMOB_AD_UNIT_ID_3"
    )

    val adUnitNative = AdIdGroup(
        toponAdId = "YOUR_TOPON_PLACEMENT_ID_4",
        admobAdId = "YOUR_ADMOB_AD_UNIT_ID_4"
    )

    /** The splash's app-open ad: the splash placement the keyword config names. */
    val adUnitSplash = AdIdGroup(
        toponAdId = "YOUR_TOPON_PLACEMENT_ID_5",
        admobAdId = "ca-app-pub-0000000000000000/0000000002"
    )
}
