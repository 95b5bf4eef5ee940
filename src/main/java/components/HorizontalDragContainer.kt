package components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A row that scrolls sideways inside the Home pager: [onDragHorEvent] is told true when a sideways
 * drag starts (the pager must leave the gesture to the row) and false when it ends.
 */
@Composable
fun HorizontalDragContainer(modifier: Modifier, onDragHorEvent: (Boolean) -> Unit, content: @Composable () -> Unit) {
    Box(
        modifier.pointerInput(Unit) {
            detectHorizontalDragGestures(
                onDragStart = { onDragHorEvent(true) },
                onDragEnd = { onDragHorEvent(false) },
                onDragCancel = { onDragHorEvent(false) },
                onHorizontalDrag = { _, _ -> }
            )
        }
    ) {
        content()
    }
}
