package app.panel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reels.ui.AlertDialogConfig
import reels.ReelsScreen

/** A feed page's panel: its controls ([alert]) with the page's loading spinner and dialog over them. */
@Composable
fun ShortPlayPanel(ready: Boolean, config: AlertDialogConfig?, alert: @Composable BoxScope.() -> Unit) {
    ReelsScreen(null, ready, config) { Box(Modifier.fillMaxSize(), content = alert) }
}
