/*
 * Maps a single argument to a result by kind: grid item span callbacks that return the default
 * span, integer transforms, an ad loader readiness test, a preference counter bump, a null test
 * and several no-ops. Casting p1 throws ClassCastException when the argument type does not match
 * the kind.
 */
package app.reels.ui

import ads.admob.AdState
import ads.admob.BaseAdLoader
import app.reels.ShortPlayManager
import com.cybelor.reels.AppPreferences
import events.UiEvent
import functions.ComposeCallback
import grid.ItemSpan
import grid.ItemSpanScope
import model.Selection
import state.StatePayload

class DispatchLambda(val kind: Int) : ComposeCallback {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            1 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            2 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            // Doubling wraps on overflow, so Int.MAX_VALUE gives -2.
            3 -> { val lambdaResult = p1 as Int; lambdaResult * 2 }
            4 -> { val lambdaResult = p1 as Int; lambdaResult * 2 }
            5 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            6 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            7 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            8 -> { val lambdaResult = p1 as ItemSpanScope; ItemSpan(StatePayload.packValue(ItemSpanScope.DEFAULT_SPAN)) }
            // true while the loader is neither initialising, loading nor loaded
            9 -> { val lambdaResult = p1 as BaseAdLoader; !(lambdaResult.stateFlow.value == AdState.INIT || lambdaResult.stateFlow.value == AdState.LOADING || lambdaResult.stateFlow.value == AdState.SUCCESS) }
            // Negating Int.MIN_VALUE returns Int.MIN_VALUE itself.
            10 -> { val lambdaResult = p1 as Int; -lambdaResult }
            11 -> { val lambdaResult = p1 as Int; -lambdaResult }
            12 -> { val lambdaResult = p1 as Int; lambdaResult }
            // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
            13 -> { val lambdaResult = p1 as Int; lambdaResult / 2 }
            14 -> { val lambdaResult = p1 as Int; lambdaResult / 2 }
            // The Boolean is ignored. The stored recommendNeedAdShowCount is read, incremented and
            // written back, so a stored 4 becomes 5.
            15 -> { val lambdaResult = p1 as Boolean; val showCount = AppPreferences.getInstance().getInt(0, "recommendNeedAdShowCount") + 1; AppPreferences.getInstance().putInt(showCount, "recommendNeedAdShowCount"); Unit }
            16 -> { val lambdaResult = p1 as UiEvent; Unit }
            17 -> { val lambdaResult = p1 as Selection; lambdaResult }
            18 -> { p1 == null }
            19 -> { val lambdaResult = p1 as String; Unit }
            else -> { val lambdaResult = p1 as List<*>; ShortPlayManager; Unit }
        }
    }
}
