// The shrunk name of Compose's size modifiers (foundation.layout's SizeKt) that lowered Java code
// calls: Java cannot call Kotlin's Dp-mangled width/height, so these hand on to them.
@file:JvmName("eeeoooa_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun eoooeea(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

fun aooaooee(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
