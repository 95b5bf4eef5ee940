package app.ui

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp. */
fun textSp(value: Int): TextUnit = value.sp
