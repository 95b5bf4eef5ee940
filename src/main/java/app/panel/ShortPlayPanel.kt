package app.panel

import androidx.compose.runtime.Composable
import app.reels.ui.AlertDialogConfig
import reels.ReelsScreen

/** A feed page's panel: its controls ([alert]) with the page's loading spinner and dialog over them. */
@Composable
fun ShortPlayPanel(ready: Boolean, config: AlertDialogConfig?, alert: @Composable () -> Unit) {
    ReelsScreen(null, ready, config, alert)
}
