package app.flow

import androidx.compose.runtime.MutableState

/** Opens (kind 0) or closes (kind 1) the episode picker that [state] shows. */
internal class UnlockStateAction(
    private val kind: Int,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = kind == 0
    }
}
