package com.cybelor.reels

import ads.admob.AdIdGroup
import android.content.Context
import android.widget.Toast

object AppConstants {
    /**
     * Reads App.instance on every access instead of caching it.
     */
    val app: App
        get() = App.instance

    /**
     * Toast must be shown from a thread with a Looper, normally the main thread. A null message is
     * passed through as given.
     */
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }



    /**
     * Each group pairs the two ids used for one ad format.
     */
    val adUnitInterstitial = AdIdGroup(
        toponId = "YOUR_TOPON_PLACEMENT_ID_1",
        platformId = "YOUR_ADMOB_AD_UNIT_ID_1"
    )

    val adUnitRewarded = AdIdGroup(
        toponId = "YOUR_TOPON_PLACEMENT_ID_2",
        platformId = "YOUR_ADMOB_AD_UNIT_ID_2"
    )

    val adUnitBanner = AdIdGroup(
        toponId = "YOUR_TOPON_PLACEMENT_ID_3",
        platformId = "YOUR_ADMOB_AD_UNIT_ID_3"
    )

    val adUnitNative = AdIdGroup(
        toponId = "YOUR_TOPON_PLACEMENT_ID_4",
        platformId = "YOUR_ADMOB_AD_UNIT_ID_4"
    )
}
