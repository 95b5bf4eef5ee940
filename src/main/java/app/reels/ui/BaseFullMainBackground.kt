package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A full-screen page: black behind the system bars, the content kept clear of them. */
@Composable
fun BaseFullMainBackground(modifier: Modifier?, content: @Composable () -> Unit) {
    Box(modifier = (modifier ?: Modifier).fillMaxSize().background(Color.Black)) {
        Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            content()
        }
    }
}
