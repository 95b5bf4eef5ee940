/*
 * Briefly shows a hint by toggling a shared Compose flag, then hides it and calls back.
 */
package app.reels.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 提示闪现协程：show → 2s → hide → 200ms → onDone
 *
 * text 为空时直接返回，不显示也不回调。
 */
suspend fun DelayedHintCoroutine(
    text: String,
    visible: MutableState<Boolean>,
    onDone: () -> Unit,
) {
    if (text.isNotEmpty()) {
        visible.value = true
        delay(2000L)
        visible.value = false
        // onDone runs only after both delays finish; if the coroutine is cancelled earlier, it is
        // skipped.
        delay(200L)
        onDone()
    }
}
