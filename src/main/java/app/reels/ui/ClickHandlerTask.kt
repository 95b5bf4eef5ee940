/*
 * Runs one of three actions chosen by taskId. Branch 0 logs an opinion click and hands the
 * callback a page-change task. Branch 1 handles a back press in FlowActivity, showing an
 * interstitial when int_back is enabled. Any other taskId requests a feed list from PSSDK.
 */
package app.reels.ui

import app.flow.PlayerBackCallback
import app.reels.FeedListListener
import app.reels.InitStepAction
import app.reels.ShortPlayListHandler
import callback.ComposeCallback
import callback.ComposeValue
import com.bytedance.sdk.shortplay.api.PSSDK
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import state.PageHolder

class ClickHandlerTask(
    val taskId: Int,
    val target: Any,
    val extra: Any,
) : ComposeValue {
    override fun invoke(): Any = when (taskId) {
        0 -> {
            EventReporter.logParamEvent("opinion_click", "click_type" to "OK")
            (target as ComposeCallback).invoke(BitmapDecodeTask(extra as PageHolder, 1))
            Unit
        }

        1 -> {
            target as FlowActivity
            // fails fast if the view model is not initialized yet
            target.viewModel
            val adsConfig = EventReporter.fetchAdsConfig()
            val isInterEnabled = adsConfig != null && adsConfig.int_back == true
            extra as PlayerBackCallback
            if (isInterEnabled) {
                // Ads are throttled to one per 3000 ms, and a back press inside that window does
                // nothing.
                if (System.currentTimeMillis() - target.viewModel.lastAdShownAt > 3000) {
                    target.viewModel.lastAdShownAt = System.currentTimeMillis()
                    target.showSampleInterAd(
                        false,
                        "ads_return",
                        AdDismissCallback(
                            13,
                            extra,
                            target
                        )
                    )
                }
            } else {
                // When int_back is off or no ads config exists, the back press goes through at
                // once without an ad.
                extra.remove()
                target.onBackPressedDispatcher.eeeoooa()
            }
            Unit
        }

        else -> PSSDK.requestFeedList(
            1,
            450,
            FeedListListener(
                target as InitStepAction,
                extra as ShortPlayListHandler
            )
        )
    }
}
