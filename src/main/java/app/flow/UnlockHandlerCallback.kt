/*
 * When invoked, logs a pop_unlock_show display event, then stores its episode index on the
 * activity's view model and its success handler on the activity.
 */
package app.flow

import app.reels.SuccessCallback
import com.cybelor.reels.activity.FlowActivity

internal class UnlockHandlerCallback(
    private val activity: FlowActivity,
    private val unlockIndex: Int,
    private val unlockHandler: SuccessCallback
) : (Boolean) -> Unit {
    override fun invoke(closed: Boolean) {
        activity.showDramaDisplayEvent("pop_unlock_show")
        activity.viewModel.unlockIndex = unlockIndex
        activity.unlockHandler = unlockHandler
    }
}
