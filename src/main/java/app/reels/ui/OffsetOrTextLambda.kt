package app.reels.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset

class OffsetOrTextLambda(
    val caseId: Int,
    val target: MutableState<Any?>,
) : Function1<Any?, Any?> {
    // Case 0 turns the stored offset into a rounded IntOffset; otherwise stores the text, empty for null.
    override fun invoke(p: Any?): Any {
        when (caseId) {
            0 -> {
                // Case 0 ignores p; the cast throws if target holds anything but an Offset.
                val packed = target.value as Offset
                // Math.round rounds half up, so (2.5, -2.5) becomes (3, -2).
                return IntOffset(
                    x = Math.round(packed.x),
                    y = Math.round(packed.y),
                )
            }
            else -> {
                val it = p as String?
                target.value = it.orEmpty()
                return Unit
            }
        }
    }
}
