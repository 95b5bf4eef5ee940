package app.flow

import androidx.activity.OnBackPressedCallback
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity

/**
 * The player page's back press, registered once its drama is found. Its press is
 * ClickHandlerTask's case 1 and what follows the ad is ReelsActionLambda's case 13, both copied
 * whole here (those merged classes are not in the build).
 */
class PlayerBackCallback(val target: FlowActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val extra = this
        // fails fast if the view model is not initialized yet
        target.viewModel
        val adsConfig = EventReporter.fetchAdsConfig()
        val isInterEnabled = adsConfig != null && adsConfig.int_back == true
        // When interstitials are on, back is not dispatched here; extra and target are handed
        // to the ad's close (AdDismissCallback 13) instead.
        if (isInterEnabled) {
            // An interstitial is shown at most once every 3000 ms. A back press inside that
            // window does nothing.
            if (System.currentTimeMillis() - target.viewModel.lastAdShownAt > 3000) {
                target.viewModel.lastAdShownAt = System.currentTimeMillis()
                target.showSampleInterAd(false, "ads_return") { value: Boolean ->
                    // AdDismissCallback 13: the callback goes and back is pressed again, so the page leaves.
                    extra.remove()
                    target.onBackPressedDispatcher.onBackPressed()
                }
            }
        } else {
            extra.remove()
            target.onBackPressedDispatcher.onBackPressed()
        }
    }
}
