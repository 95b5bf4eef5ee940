/*
 * Drives an ad-based episode unlock for FlowActivity in two cases, picked by which constructor is
 * used. The activity-first constructor gives case 0: it takes an AdIdGroup, gets its cached
 * loader, requests a flow ad and observes the result through UnlockAdAction. The ad listener
 * handed to UnlockAdAction builds a callback-first instance, case 1, which receives the Boolean
 * outcome. Retry in the error dialog builds a fresh case-0 instance for the same ad id, so the two
 * cases call each other until an ad shows or the user gives up.
 */
package app.flow

import androidx.lifecycle.lifecycleScope
import ads.admob.AdCache
import ads.admob.AdIdGroup
import app.explore.FunctionObserver
import app.reels.ui.AlertDialogConfig
import app.reels.ui.ErrorRetry
import com.cybelor.reels.AppConstants
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.data.DramaRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlowUnlockCallback : (Any?) -> Unit {
    /**
     * Set only by the constructors, which differ only in argument order: (activity, callback)
     * gives 0 and (callback, activity) gives 1.
     */
    private val caseIndex: Int
    private val adCallback: () -> Unit
    private val flowActivity: FlowActivity

    constructor(adCallback: () -> Unit, activity: FlowActivity) {
        this.caseIndex = 1
        this.adCallback = adCallback
        this.flowActivity = activity
    }

    constructor(activity: FlowActivity, adCallback: () -> Unit) {
        this.caseIndex = 0
        this.flowActivity = activity
        this.adCallback = adCallback
    }

    override fun invoke(p1: Any?) {
        val callback = this.adCallback
        val activity = this.flowActivity
        when (caseIndex) {
            0 -> {
                // Case 0 expects an AdIdGroup; any other argument throws ClassCastException here.
                val adId = p1 as AdIdGroup
                val adLoader = AdCache.getAd(adId)
                val resultHandler = UnlockAdAction(adLoader, activity, activity.adListener { FlowUnlockCallback(callback, activity)(it) }, "ads_unlock", { isAutoPlay: Any? ->
                    // No ad (ReelsContentLambda case 2, copied whole): closing the error dialog gives
                    // up the unlock, Retry asks for the ad again.
                    showUnlockError(isAutoPlay as Boolean, { activity.pendingUnlock?.invoke() }, { FlowUnlockCallback(activity, callback)(adId) })
                })
                adLoader.requestFlowAd(activity, false).observe(activity, FunctionObserver(3, resultHandler))
            }
            else -> {
                // Case 1 expects a Boolean success flag.
                if (p1 as Boolean) {
                    callback()
                    val drama = activity.currentDrama
                    if (drama != null) {
                        val index = activity.unlockIndex
                        val config: DramaRemoteConfig? = EventReporter.fetchDramaConfig()
                        // With unlockIndex 5 and give_ep 3 this becomes 8; with no remote config
                        // the default 10 gives 15.
                        activity.unlockIndex = index + (config?.give_ep ?: 10)
                        // The job runs on the IO dispatcher with the drama read above, so a later
                        // change of currentDrama does not affect it.
                        activity.lifecycleScope.launch(Dispatchers.IO) { UnlockEpisodeJob(activity, drama).execute() }
                        // Copied after the increment so the view model and activity hold the same
                        // index.
                        activity.viewModel.unlockIndex = activity.unlockIndex
                    }
                } else {
                    val message = activity.getString(R.string.unlock_failed)
                    AppConstants.showToast(activity, message)
                    // On failure the star guide flag is cleared before the pending unlock action
                    // runs.
                    activity.showStarGuideDialog = false
                    activity.pendingUnlock?.invoke()
                }
            }
        }
    }

    /**
     * Logs which failure happened, clears the reloading flag and publishes a dialog by assigning
     * activeDialog; the title string also depends on isAutoPlay.
     */
    private fun showUnlockError(isAutoPlay: Boolean, onDismiss: () -> Any?, retry: () -> Unit) {
        val fragment = flowActivity
        EventReporter.logParamEvent(
            "unlock_error",
            Pair("error_state", if (isAutoPlay) "ad_skip" else "ad_load_error"),
        )
        fragment.reloading = false
        val title = fragment.getString(if (isAutoPlay) R.string.error_load_and_save else R.string.error_and_save)
        val positive = fragment.getString(R.string.player_retry)
        val config = AlertDialogConfig(
            R.mipmap.ic_load_error,
            title,
            positive,
            true,
            FinishFlowAction(fragment, onDismiss, 0),
            ErrorRetry(fragment, retry, onDismiss, 1),
        )
        fragment.activeDialog = config
    }
}
