package app.reels.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.ExplorePageFragment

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
    bottomBar(Modifier.align(Alignment.BottomCenter).padding(bottom = 84.dp), viewModel.isFollowing.value, onClickCollect, onClickAllEps)
}

/**
 * The lowered body's ComposeKit.bottomBar: PlayerComposables.PlayerSideActions (a merged class left out of the
 * build), its case copied whole: the collect and all-episodes actions.
 */
@Composable
private fun bottomBar(
    modifier: Modifier,
    collected: Boolean,
    onClickCollect: () -> Unit,
    onClickAllEps: () -> Unit,
) {
    Column(modifier.width(68.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Column(
            Modifier.clickable { onClickCollect() },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and label swap on collected. animateContentSize smooths the label's
            // width change.
            Image(painterResource(if (collected) 2131231343 else 2131231342), contentDescription = null)
            Spacer(Modifier.height(3.dp))
            Text(
                stringResource(if (collected) 2131952051 else 2131951889),
                Modifier.animateContentSize(),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.height(26.dp))
        Column(
            Modifier.clickable { onClickAllEps() },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(2131755018), contentDescription = null)
            Spacer(Modifier.height(3.dp))
            Text(
                stringResource(2131951644),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
