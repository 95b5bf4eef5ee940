package dialogs

import androidx.compose.runtime.MutableState
import app.reels.SuccessCallback
import com.cybelor.reels.activity.FlowActivity

/**
 * An episode picked in the player's episode picker (kind 11): the picker closes; an unlocked
 * episode plays, a locked one shows the unlock popup, which plays it once unlocked.
 */
class ActivityStateCallback(
    private val kind: Int,
    private val activity: FlowActivity,
    private val state: MutableState<Boolean>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = p1 as Int
        state.value = false
        if (index <= activity.unlockIndex) {
            activity.currentPlayer.value?.startPlayIndex(index)
        } else {
            activity.showDramaDisplayEvent("pop_unlock_show")
            activity.viewModel.unlockIndex = index
            activity.unlockHandler = SuccessCallback { activity.currentPlayer.value?.startPlayIndex(index) }
        }
        return Unit
    }
}
