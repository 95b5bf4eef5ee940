/*
 * Builds the Find page in Compose. FindContent ties the catalogue and the view model's load state
 * to the fragment's view lifecycle. It then draws a three-column grid whose items HomeScreenLambda
 * kind 2 adds. The other functions are the header, section and card pieces that grid uses, each
 * routing its taps through a HomeScreenLambda of a fixed kind. onRetry starts a fresh catalogue
 * load.
 */
package app.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.image.NetworkImage
import app.reels.ui.ShortPlayHeader
import bus.MessageBus
import com.cybelor.reels.R
import com.cybelor.reels.data.LoadState
import common.Message
import components.HorizontalDragContainer
import model.PageEvents

/**
 * The Find page's body: the catalogue and the load state reach HomeScreenLambda's actions 0 and 1
 * while the page shows; the grid is the banner header, the category sections, and all dramas.
 */
@Composable
internal fun FindContent(fragment: FindPageFragment) {
    // The effect is keyed on the fragment, so the observers are added once per fragment. onDispose
    // removes them when this composable leaves, and observing with viewLifecycleOwner also drops
    // them once the view is destroyed.
    DisposableEffect(fragment) {
        val owner = fragment.viewLifecycleOwner
        // Both observers are kept in locals because removeObserver needs the same instances that
        // were registered.
        val catalogue = FunctionObserver<List<ReelDrama>?>(1, HomeScreenLambda(fragment, 0))
        val state = FunctionObserver<LoadState?>(1, HomeScreenLambda(fragment, 1))
        ShortPlayManager.recommendLiveData.observe(owner, catalogue)
        fragment.viewModel.loadState.observe(owner, state)
        onDispose {
            ShortPlayManager.recommendLiveData.removeObserver(catalogue)
            fragment.viewModel.loadState.removeObserver(state)
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        HomeScreenLambda(fragment, 2).invoke(this)
    }
}

/**
 * The banner over the cover of the drama it shows (BannerArea's onBgCoverUpdate), then the hot row
 * led by its title (ComposeContentLambdas.ITEM_CONTENT).
 */
@Composable
internal fun FindPageFragment.FindPageHeader() {
    // Holds the drama whose cover sits behind the banner. It starts null, so no cover is drawn
    // until BannerArea reports a drama.
    val backdrop = remember { mutableStateOf<ReelDrama?>(null) }
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth()) {
            backdrop.value?.let {
                // With matchParentSize the image takes the Box's size after the banner has been
                // measured, so the cover follows the banner's height and never enlarges the Box.
                NetworkImage(it.coverImage, Modifier.matchParentSize(), painterResource(R.mipmap.cover_placeholder), painterResource(R.mipmap.cover_placeholder))
            }
            BannerArea(Modifier.fillMaxWidth(), viewModel.bannerList) { backdrop.value = it }
        }
        HorizontalDragContainer(Modifier.fillMaxWidth(), HomeScreenLambda(this@FindPageHeader, 3)) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                item(content = ComposeContentLambdas.ITEM_CONTENT)
                HomeScreenLambda(this@FindPageHeader, 5).invoke(this)
            }
        }
        Box(Modifier.height(16.dp))
    }
}

/** A category section; its "more" turns the Home pager to the category's tab (the tab after Find's). */
@Composable
internal fun FindPageFragment.CategorySection(section: HomeSection, index: Int) {
    // The "more" action only posts a Message tagged TAG_CHECK_HOME_PAGER with the section index on
    // the default MessageBus. This composable does not touch the pager itself.
    SectionBlock(
        section,
        HomeScreenLambda(this, 4),
        HomeScreenLambda(this, 7)
    ) { MessageBus.getDefault().post(Message("TAG_CHECK_HOME_PAGER", index)) }
}

@Composable
internal fun FindPageFragment.DramaGridCard(drama: ReelDrama) {
    // This is the same card as MiniDramaCard but with no fixed width, so the grid cell sets its
    // size.
    ShortPlayHeader(Modifier, drama, HomeScreenLambda(this, 7))
}

@Composable
internal fun FindPageFragment.MiniDramaCard(drama: ReelDrama) {
    // The card has a fixed 110 dp width because a LazyRow gives its items no width bound of their
    // own.
    ShortPlayHeader(Modifier.width(110.dp), drama, HomeScreenLambda(this, 7))
}

@Composable
internal fun AllDramasTitle() {
    Text(stringResource(R.string.find_all_dramas), color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(16.dp))
}

/** The failed load's dialog: load the catalogue again. */
internal fun FindPageFragment.onRetry() {
    // The banner state is cleared and LOADING is set before the request goes out. The page
    // therefore drops the old banner and shows loading from the start of the reload.
    bannerState.value = null
    viewModel.loadState.value = LoadState.LOADING
    PageEvents.value = Unit
    ShortPlayManager.refreshRecommend()
}
