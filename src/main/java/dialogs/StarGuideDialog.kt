package dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.reels.ui.SecondStatePanel
import app.reels.ui.SlideInPanel
import app.reels.ui.ThirdStatePanel

/**
 * The rating sheet after a favourite (MainScreenContent branch 1): over a dim background, page 1
 * (the options) and 4 (the link form) slide up from below, 2 (asks for a review) and 3 (thanks)
 * show in the middle. [onClose] closes the sheet, [onReview] runs the review flow and then the
 * callback it is given.
 */
@Composable
fun StarGuideDialog(onClose: () -> Any?, onReview: (Any?) -> Any?) {
    val page = remember { mutableIntStateOf(1) }
    val onDismiss: () -> Unit = remember(onClose) { { onClose() } }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))) {
        AnimatedVisibility(
            page.intValue == 1 || page.intValue == 4,
            Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) { SlideInPanel(page, onDismiss) }
        AnimatedVisibility(page.intValue == 2, Modifier.align(Alignment.Center)) { SecondStatePanel(onReview, onDismiss, page) }
        AnimatedVisibility(page.intValue == 3, Modifier.align(Alignment.Center)) { ThirdStatePanel(onDismiss) }
    }
    // Sending a link sets page 0, which has no panel: the sheet closes.
    if (page.intValue == 0) LaunchedEffect(Unit) { onClose() }
}
