package widgets

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A click without the pressed ripple: the player's sheets and their dimmed backgrounds. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
