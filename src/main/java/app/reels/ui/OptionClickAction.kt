package app.reels.ui

import androidx.compose.runtime.MutableState

/** A tap on the rating sheet's option [index] selects it; [OptionSelectedEffect] acts on the choice. */
class OptionClickAction(
    val index: Int,
    val selected: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        selected.value = index
    }
}
