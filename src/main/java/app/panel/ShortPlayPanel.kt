package app.panel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reels.ui.AlertDialogConfig
import app.reels.ui.EpisodePicker

/** A feed page's panel: its controls ([alert]) with the page's loading overlay and card over them. */
@Composable
fun ShortPlayPanel(loading: Boolean, config: AlertDialogConfig?, alert: @Composable BoxScope.() -> Unit) {
    EpisodePicker(Modifier, loading, config) { Box(Modifier.fillMaxSize(), content = alert) }
}
