/*
 * Waits briefly, then turns the chosen rating source into the next rating state and logs which
 * option was picked.
 */
package app.reels.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.cybelor.reels.EventReporter
import kotlinx.coroutines.delay

/**
 * 评分协程：
 *   1. delay(200ms)
 *   2. 根据 ratingSource(0/1/2) 切 ratingState(4/4/2)
 *   3. 同步打点：evaluate_click / opinion_show
 */
suspend fun OpinionRatingCoroutine(
    ratingSource: MutableState<Int>,
    ratingState: MutableIntState,
) {
    // Because of this delay, ratingSource is read 200ms after the coroutine starts, not when it is
    // launched.
    delay(200L)
    // Any value outside 0..2 falls through silently: nothing is logged and ratingState keeps its
    // value.
    when (ratingSource.value) {
        0 -> {
            EventReporter.logParamEvent("evaluate_click", Pair("evaluate", "dislike"))
            ratingState.value = 4
        }

        1 -> {
            EventReporter.logParamEvent("evaluate_click", Pair("evaluate", "generally"))
            ratingState.value = 4
        }

        // Only the like choice moves ratingState to 2 and logs a second event after the change.
        2 -> {
            EventReporter.logParamEvent("evaluate_click", Pair("evaluate", "like"))
            ratingState.value = 2
            EventReporter.logParamEvent("opinion_show")
        }
    }
}
