package app.reels.ui

import com.cybelor.reels.activity.FlowActivity

/**
 * The player page's error dialog button: the dialog goes, then kind 1 tries again ([retry]); other
 * kinds give up ([onDismiss]).
 */
class ErrorRetry(
    private val activity: FlowActivity,
    private val retry: () -> Unit,
    private val onDismiss: () -> Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.activeDialog = null
        if (kind == 1) retry() else onDismiss()
    }
}
