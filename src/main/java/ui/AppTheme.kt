/*
 * Wraps content in Material 3's default dark colour scheme, inside a box that fills the screen.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** The app's dark theme over a full-screen [background]; null gives the plain dark one. */
@Composable
fun AppTheme(background: Brush?, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // A null brush falls back to a solid near-black fill, so the box always paints something
        // behind the content.
        Box(modifier = Modifier.fillMaxSize().background(background ?: SolidColor(Color(0xFF0D0D0D)))) {
            content()
        }
    }
}
