package app.reels.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ExplorePageFragment
import app.player.ui.PlayerComposables

// The player overlay of a feed page: the lowered class's variant other than 0, in plain Compose, since its
// lowered body reaches Compose internals that can't be called from outside (the internal ComposerImpl and its
// private end(), the internal FillElement). Variant 0, the reward card, stays lowered in UnlockRewardCardContent.kt.
// viewModel is the page (PlayerViewModel): currentInfo() is its drama, controlsVisible its My List state.
@Composable
fun BoxScope.UnlockDialogContent(viewModel: ExplorePageFragment, onClickCollect: () -> Unit, onClickAllEps: () -> Unit) {
    // There are exactly two stops: transparent first, then black at 40% alpha.
    val gradient = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f)))
    Box(Modifier.fillMaxWidth().align(Alignment.Center).background(gradient).padding(16.dp, 72.dp)) {
        val info = viewModel.getDramaInfo()
        // With no current info the box gets no column, so the title and description appear only for non-null info.
        if (info != null) {
            Column(Modifier.width(220.dp), Arrangement.Top, Alignment.Start) {
                Text(info.title, Modifier.fillMaxWidth(), Color.White, 18.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.height(10.dp))
                Text(
                    info.desc, Modifier.fillMaxWidth(), Color.White.copy(alpha = 0.74f), 14.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 2
                )
            }
        }
    }
    // The lowered body's ComposeKit.bottomBar.
    PlayerComposables.PlayerSideActions(Modifier.align(Alignment.BottomCenter).padding(bottom = 84.dp), viewModel.isFollowing.value, onClickCollect, onClickAllEps)
}

