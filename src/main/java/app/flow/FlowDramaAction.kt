package app.flow

import app.reels.ReelDrama
import com.cybelor.reels.activity.FlowActivity

/**
 * The unlock popup's "watch an ad": the rewarded ad unlocks more episodes, then the waiting
 * episode plays; a failed ad gives up the unlock (FlowActionRunner case 8).
 */
class FlowDramaAction(
    private val activity: FlowActivity,
    private val drama: ReelDrama,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        activity.requestUnlock(activity.viewModel.unlockIndex, {
            val handler = activity.unlockHandler
            activity.unlockHandler = null
            if (handler != null) activity.onUnlockSuccess(drama, handler)
        }, FlowActionRunner(activity, 8))
    }
}
