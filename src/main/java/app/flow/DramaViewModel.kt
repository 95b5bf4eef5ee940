package app.flow

import ads.admob.AdCache
import androidx.lifecycle.ViewModel
import com.cybelor.reels.AppConstants
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.model.room.entity.DramaOrderEntity
import com.cybelor.reels.model.user.UserSubscriptions

class DramaViewModel : ViewModel() {
    var lastSlipTime = 0L
    var skipNextSlip = false
    var unlockIndex = 0
    var lastAdShownAt = 0L
    var order: DramaOrderEntity? = null
    var lastOrderTime = 0L
    private var minUnlockIndex = -1
    var maxUnlockIndex = 1000
    private var slipCount = -1
    val uiState by lazy { DramaState() }
    var defaultSlipTimes = 3
    // Set by a rewarded unlock's success (UiActionLambda kind 2).
    var retryCount = 0
    var hasUnlocked = false
    /** Keeps the player's speed badge shown at normal speed; no config in the tree turns it off. */
    val isSpeedUp = androidx.compose.runtime.mutableStateOf(true)

    /**
     * Counts slips and returns true every `drama_slip_times` slips (2 if unset).
     * A call with [isSlip] false makes the following call return false.
     */
    fun shouldShowSlipAd(index: Int, isSlip: Boolean): Boolean {
        // Returns before the skip flag is checked, so such calls leave it set.
        if (index < minUnlockIndex) return false
        // Checked before the config, so a pending skip is consumed even when slip ads are off.
        if (skipNextSlip) {
            skipNextSlip = false
            return false
        }
        if (!isSlip) {
            skipNextSlip = true
        }
        val config = EventReporter.fetchAdsConfig() ?: return false
        if (config.int_drama != true) return false
        val unlockInt = config.unlock_int == true
        // maxUnlockIndex limits only when unlock_int is on.
        if (unlockInt && index > maxUnlockIndex) return false
        val interval = config.drama_slip_times ?: 2
        // slipCount starts at -1: with interval 2, the third counted call returns true, then every
        // second one.
        slipCount++
        if (slipCount < interval) return false
        slipCount = 0
        return true
    }

    companion object {
        /** Shows the entry ads enabled in the ads config, unless the user is VIP. */
        fun showEntryAds(activity: FlowActivity) {
            if (UserSubscriptions.isVip()) return
            val config = EventReporter.fetchAdsConfig()
            if (config?.int_back == true || config?.int_drama == true || config?.tap_drama == true) {
                AdCache.getAd(AppConstants.adUnitInterstitial).show(activity, "ads_play", checkLoaded = true)
            }
            // Rewarded and banner are exclusive; with no config, only the banner shows.
            if (config?.unlock_int == true) {
                AdCache.getAd(AppConstants.adUnitRewarded).show(activity, "ad_unlock", checkLoaded = true)
            } else {
                AdCache.getAd(AppConstants.adUnitBanner).showDefault(activity, true)
            }
        }
    }
}
