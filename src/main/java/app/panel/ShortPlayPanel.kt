package app.panel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reels.ui.AlertDialogConfig
import app.reels.ui.EpisodePicker

/** A feed page's panel: its controls ([alert]) with the page's loading overlay and card over them. */
@Composable
fun ShortPlayPanel(ready: Boolean, config: AlertDialogConfig?, alert: @Composable () -> Unit) {
    EpisodePicker(Modifier, ready, config) { alert() }
}
