/*
 * Builds the Compose pieces of a video player screen: an episode picker sheet, a playback speed
 * grid, a reward sheet over a video, side action buttons, a timed toast and a recommendation
 * panel. Each piece gets its data from parameters and reports user choices only through callbacks,
 * keeping just local animation or visibility state in remember. EpisodePicker splits the episodes
 * into pages of 20 and keeps an EpisodeTabRow and a HorizontalPager in step through one pager
 * state, with a DigitBadge for each episode. RewardDialog wraps its sheet in DismissableDialog,
 * and both sheets and the recommendation panel reuse RotatingIconButton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import com.cybelor.reels.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reels.ReelDrama
import app.reels.ui.VideoSpeedCallback
import app.reels.ui.VideoSpeedDelay
import com.cybelor.reels.data.VideoSpeedEnum
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import java.util.ArrayList
import kotlin.math.roundToInt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.BackPressHandler
import playback.PlaybackState
import playback.player
import playback.prepare
import video.VideoPlayerView
import widgets.noRippleClickable

/**
 * Composables and helpers used by the video player screens.
 */
object PlayerComposables {

    /**
     * Bottom sheet listing all episodes in pages of 20, with one tab per page.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun EpisodePicker(
        totalCount: Int,
        currentIndex: Int,
        unlockedCount: Int,
        watchedIndex: SnapshotStateList<Int>,
        visible: Boolean,
        onClickDismiss: () -> Unit,
        onSelectIndex: (Int) -> Any?,
    ) {
        // A back press dismisses the picker the same way a tap on the empty area above the sheet
        // does.
        BackPressHandler(false) { onClickDismiss() }
        // The empty tap handler on the full-size column gives the whole overlay a click target, so
        // taps on it are handled here and not by whatever is drawn beneath.
        Column(Modifier.fillMaxSize().noRippleClickable {}) {
            // The weighted spacer takes all the height the sheet does not need, which pins the
            // sheet to the bottom and turns the space above it into a dismiss area.
            Spacer(Modifier.fillMaxWidth().weight(1f).noRippleClickable { onClickDismiss() })
            Column(
                Modifier.fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.9f), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                    .padding(horizontal = 16.dp)
                    .padding(top = 23.dp, bottom = 25.dp),
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The title string gets currentIndex and totalCount as format arguments, for
                    // example 7 and 45.
                    Text(
                        stringResource(R.string.episode_picker_title, currentIndex, totalCount),
                        Modifier.weight(1f).padding(horizontal = 4.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                    RotatingIconButton(onClick = { onClickDismiss() })
                }

                // The pages are rebuilt from totalCount on every recomposition; each Triple holds
                // the tab label, the first episode and the last episode. With totalCount 45 the
                // loop closes 1-20 and 21-40, and the block after the loop adds 41-45, giving
                // three pages.
                val episodePages = ArrayList<Triple<String, Int, Int>>()
                val episodeList = ArrayList<Int>()
                var pageIndex = 0
                // If totalCount is zero or negative the range is empty, so there are no pages and
                // the pager gets a count of 0; pageIndex also stays 0 when currentIndex lies
                // outside 1..totalCount.
                for (episodeIndex in 1..totalCount) {
                    episodeList.add(episodeIndex)
                    // This check runs before the page is closed, so episode 20 still maps to page
                    // 0; for currentIndex 27 the list holds one page at that moment, giving
                    // pageIndex 1.
                    if (episodeIndex == currentIndex) {
                        pageIndex = episodePages.size
                    }
                    // A page is closed after every 20th episode and the working list is cleared
                    // for the next page.
                    if (episodeIndex % 20 == 0) {
                        episodePages.add(
                            Triple(
                                "${episodeList.first()}-${episodeList.last()}",
                                episodeList.first(),
                                episodeList.last(),
                            ),
                        )
                        episodeList.clear()
                    }
                }
                // This adds the last, shorter page when totalCount is not a multiple of 20; for
                // exact multiples the list is already empty, so no empty page is added.
                if (episodeList.isNotEmpty()) {
                    episodePages.add(
                        Triple(
                            "${episodeList.first()}-${episodeList.last()}",
                            episodeList.first(),
                            episodeList.last(),
                        ),
                    )
                    episodeList.clear()
                }

                // pageIndex only sets the starting page when the pager state is first created; a
                // later change to currentIndex does not move the pager.
                val pagerState = rememberPagerState(pageIndex)
                val coroutineScope = rememberCoroutineScope()
                Spacer(Modifier.height(11.dp))
                // Only the labels go to the tab row; the pager reads the first and last numbers
                // from the same triples.
                val pageTabTitles = episodePages.mapTo(ArrayList(episodePages.size)) { it.first }
                // The selected tab follows pagerState.currentPage, so swiping the pager moves the
                // indicator. A tap on a tab animates the pager in the remembered scope.
                EpisodeTabRow(Modifier.fillMaxWidth(), pageTabTitles, pagerState.currentPage) { index ->
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                }
                Spacer(Modifier.height(16.dp))
                HorizontalPager(count = episodePages.size, state = pagerState) { page ->
                    val episodePage = episodePages[page]
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // The cell count is last minus first plus one, so page 41-45 gets 5 cells,
                        // and episode numbers are computed from the page's first number.
                        items(episodePage.third - episodePage.second + 1) { offset ->
                            val episode = episodePage.second + offset
                            // Each cell is selected when it is the current episode, focused when
                            // it lies past unlockedCount, and enabled when watchedIndex contains
                            // it; DigitBadge decides which flag wins. onSelectIndex receives the
                            // 1-based episode number.
                            DigitBadge(
                                value = episode,
                                selected = episode == currentIndex,
                                focused = episode > unlockedCount,
                                enabled = watchedIndex.contains(episode),
                                visible = visible,
                                onClick = onSelectIndex,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Bottom panel with a grid of playback speeds.
     */
    @Composable
    fun VideoSpeedSelector(
        currentSpeed: VideoSpeedEnum,
        onSelectSpeed: (VideoSpeedEnum) -> Any?,
    ) {
        // This scope lasts across recompositions and is cancelled when the selector leaves
        // composition, which also cancels any pending speed change.
        val coroutineScope = rememberCoroutineScope()
        // The highlight is seeded from currentSpeed only once, so a new currentSpeed passed in
        // while the selector stays shown does not change it.
        val selectedSpeed = remember { mutableStateOf(currentSpeed) }
        // A back press and a tap outside the panel both go through VideoSpeedCallback with the
        // same callback and highlight state, differing only in the last argument, 0 or 1.
        BackPressHandler(false, VideoSpeedCallback(onSelectSpeed, selectedSpeed, 0))
        Box(Modifier.fillMaxSize().noRippleClickable(VideoSpeedCallback(onSelectSpeed, selectedSpeed, 1))) {
            Column(
                Modifier.align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 72.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(16.dp))
                    .padding(horizontal = 19.dp, vertical = 16.dp),
            ) {
                Text(
                    stringResource(R.string.speed_title),
                    Modifier.padding(bottom = 14.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                )
                // Four fixed columns; the number of rows follows from how many VideoSpeedEnum
                // values there are.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // There is one cell per enum value, in declaration order, and a cell is
                    // highlighted when it equals the remembered selection.
                    items(VideoSpeedEnum.values().toList()) { speed ->
                        Box(
                            Modifier.fillMaxWidth()
                                .background(
                                    if (speed == selectedSpeed.value) Color(0xFFF2AB23) else Color(0xFF2E2E2E),
                                    RoundedCornerShape(8.dp),
                                )
                                .noRippleClickable {
                                    // The highlight is updated before the callback so the tapped
                                    // cell shows as selected while the 300 ms delay runs.
                                    selectedSpeed.value = speed
                                    // Launching from the click handler keeps the handler itself
                                    // non-suspending while VideoSpeedDelay runs.
                                    coroutineScope.launch { VideoSpeedDelay(speed, onSelectSpeed) }
                                }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The label is the enum value's toString, so changing that text
                            // changes what the cell shows.
                            Text(speed.toString(), color = Color.White, fontSize = 14.sp)
                        }
                    }
                }
            }
        }
    }

    /**
     * Transparent scrollable tab row with one tab per title.
     */
    @Composable
    fun EpisodeTabRow(
        modifier: Modifier,
        titles: ArrayList<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
    ) {
        // The tab row is fixed at 30 dp and uses transparent colours and an empty divider, so only
        // the tab texts and the custom underline are drawn.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.fillMaxWidth().height(30.dp),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                if (selectedIndex < tabPositions.size) {
                    // The bounds check skips the underline when selectedIndex has no matching tab
                    // position, for example with an empty titles list, where indexing would throw.
                    // The box is pushed to the bottom start, then moved by the tab's left edge and
                    // sized to its width, giving a 2 dp white line under the selected tab.
                    Box(
                        Modifier.fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = tabPositions[selectedIndex].left)
                            .width(tabPositions[selectedIndex].width)
                            .height(2.dp)
                            .background(Color.White),
                    )
                }
            },
            divider = {},
        ) {
            // Tab indices match title positions, so onSelect receives the page index the caller
            // built the titles from.
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { onSelect(index) },
                    text = {
                        Text(
                            title,
                            color = if (index == selectedIndex) Color.White else Color.Gray,
                            fontSize = 14.sp,
                        )
                    },
                )
            }
        }
    }

    /**
     * Video behind a dimmed layer with a bottom sheet offering the reward.
     */
    @Composable
    fun RewardDialog(
        visible: Boolean,
        playbackState: PlaybackState,
        count: Int,
        onCancel: () -> Any?,
        onLoadReward: () -> Unit,
    ) {
        // Keyed on Unit, preparation runs once each time the dialog enters composition; a new
        // count on a later recomposition does not prepare playback again.
        LaunchedEffect(Unit) { playbackState.prepare(count) }
        Box(Modifier.fillMaxSize()) {
            // The empty tap handler on the video means taps on it do nothing.
            VideoPlayerView(playbackState.player, Modifier.fillMaxSize().noRippleClickable {})
            // A 30% black layer dims the video behind the sheet.
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                // showDialog starts true and follows visible each time visible changes. After a
                // dismissal it stays false until visible changes value again, so while visible
                // stays true the sheet does not come back.
                val showDialog = remember { mutableStateOf(true) }
                LaunchedEffect(visible) { showDialog.value = visible }
                if (showDialog.value) {
                    // A dismissal first hides the sheet locally, then reports it through onCancel.
                    DismissableDialog(
                        Modifier.align(Alignment.BottomCenter),
                        onDismissRequest = {
                            showDialog.value = false
                            onCancel()
                        },
                    ) {
                        // The padding goes inside the tap area: outside it, the empty box had no size to tap.
                        Box(Modifier.fillMaxWidth().noRippleClickable { onLoadReward() }.padding(20.dp))
                    }
                }
            }
        }
    }

    /**
     * Icon that turns from 180 degrees to its rest position when shown.
     */
    @Composable
    fun RotatingIconButton(
        onClick: () -> Any?,
    ) {
        // The rotation starts at 180 and the effect sets it to 0 after the first composition, so
        // the 500 ms tween turns the icon once each time it appears.
        val rotation = remember { mutableStateOf(180f) }
        val angle by animateFloatAsState(targetValue = rotation.value, animationSpec = tween(500))
        LaunchedEffect(Unit) { rotation.value = 0f }
        // rotate only changes drawing, so the tap area is the unrotated image bounds.
        Image(
            painterResource(R.drawable.icon_sheet_close),
            contentDescription = null,
            modifier = Modifier.clickable { onClick() }.rotate(angle),
        )
    }

    /**
     * Bottom sheet surface that can be dragged down to dismiss.
     */
    @Composable
    fun DismissableDialog(
        modifier: Modifier,
        onDismissRequest: () -> Unit,
        content: @Composable () -> Unit,
    ) {
        // Only the y part of this offset is ever set or read; it holds how far the sheet has been
        // dragged down, in pixels.
        var dragOffset by remember { mutableStateOf(Offset.Zero) }
        // The offset is cleared before dismissing, so if the sheet is shown again it starts at its
        // resting position.
        BackPressHandler(false) {
            dragOffset = Offset.Zero
            onDismissRequest()
        }
        // The offset lambda reads dragOffset during placement, so the sheet follows the finger,
        // rounded to whole pixels.
        Surface(
            modifier = modifier.fillMaxWidth().offset { IntOffset(0, dragOffset.y.roundToInt()) },
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            color = Color(0xFF0E0D0D),
        ) {
            Column(
                Modifier.pointerInput(Unit) {
                    detectVerticalDragGestures(
                        onDragEnd = {
                            if (dragOffset.y > 200f) {
                                onDismissRequest()
                            }
                            dragOffset = Offset.Zero
                        },
                    ) { _, dragAmount ->
                        dragOffset = Offset(0f, (dragOffset.y + dragAmount).coerceAtLeast(0f))
                    }
                },
            ) {
                content()
            }
        }
    }

    /**
     * Side column with the collect and all-episodes actions.
     */
    @Composable
    fun PlayerSideActions(
        modifier: Modifier,
        collected: Boolean,
        onClickCollect: () -> Any?,
        onClickAllEps: () -> Any?,
    ) {
        // A fixed 68 dp width keeps both labels centred in a narrow column.
        Column(modifier.width(68.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                Modifier.clickable { onClickCollect() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon and the label both switch on collected. animateContentSize on the label
                // animates the size change between the two strings.
                Image(painterResource(if (collected) R.drawable.icon_collected else R.drawable.icon_collect), contentDescription = null)
                Spacer(Modifier.height(3.dp))
                Text(
                    stringResource(if (collected) R.string.my_list_added else R.string.my_list_add),
                    Modifier.animateContentSize(),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(26.dp))
            // This second button only forwards the tap; it has no state of its own.
            Column(
                Modifier.clickable { onClickAllEps() },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(R.mipmap.ic_all_episodes), contentDescription = null)
                Spacer(Modifier.height(3.dp))
                Text(
                    stringResource(R.string.all_episodes),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * Animated toast notification, shown whenever the text changes.
     */
    @Composable
    fun ToastMessage(
        modifier: Modifier,
        toast: String,
        onToastDismiss: () -> Any?,
    ) {
        // The toast starts hidden and is only shown by the effect below.
        val visible = remember { mutableStateOf(false) }
        // The effect is keyed on the text, so a new message during the 2000 ms window cancels the
        // old run and restarts the timer. An empty text does nothing, and setting the same text
        // again does not show it again.
        LaunchedEffect(toast) {
            if (toast.isNotEmpty()) {
                visible.value = true
                delay(2000L)
                visible.value = false
                // onToastDismiss runs only after the timer has finished and the toast has been
                // hidden.
                onToastDismiss()
            }
        }
        // The fades run whenever visible changes, both on the timer and when a new message
        // arrives.
        AnimatedVisibility(
            visible = visible.value,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                Modifier.background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                Text(toast, color = Color.White, fontSize = 14.sp)
            }
        }
    }

    /**
     * Full-screen recommendation panel, shown while the list is not empty.
     */
    @Composable
    fun RecommendPanel(
        title: String,
        recommendList: SnapshotStateList<*>,
        onJump: (Any?) -> Any?,
        onClose: () -> Any?,
    ) {
        // The panel shows whenever the list has items. It slides up from a full-height offset
        // below and uses AnimatedVisibility's default exit when the list empties.
        AnimatedVisibility(
            visible = !recommendList.isEmpty(),
            modifier = Modifier.fillMaxSize(),
            enter = slideInVertically(initialOffsetY = { it }),
        ) {
            Column(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.9f)).padding(16.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f), color = Color.White, fontSize = 16.sp)
                    RotatingIconButton(onClick = onClose)
                }
                // The items are laid out directly in a Column, not lazily, so all of them are
                // composed at once. A tap passes the item itself to onJump.
                recommendList.forEach { item ->
                    Text(
                        // A drama shows its title (a data class's toString would print all its fields).
                        if (item is ReelDrama) item.title else item.toString(),
                        Modifier.padding(vertical = 8.dp).clickable { onJump(item) },
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }

    /**
     * Episode number cell: highlighted when playing, with a lock icon when locked.
     */
    @Composable
    fun DigitBadge(
        value: Int,
        selected: Boolean,
        focused: Boolean,
        enabled: Boolean,
        visible: Boolean,
        onClick: (Int) -> Any?,
    ) {
        // With a 1.62 aspect ratio, a 100 dp wide cell is about 62 dp tall. The whole cell is
        // clickable in every state, including locked.
        Box(Modifier.fillMaxWidth().aspectRatio(1.62f).clickable { onClick(value) }) {
            // The checks run in this order: selected wins, so the current episode shows as playing
            // even past unlockedCount. Locked cells show the lock only when visible is false;
            // otherwise they fall through to the watched or plain style.
            if (selected) {
                Box(Modifier.fillMaxSize().background(Color(0xFFF2AB23), RoundedCornerShape(8.dp))) {
                    Text(value.toString(), Modifier.align(Alignment.Center), color = Color.Black, fontSize = 12.sp)
                    Image(
                        painterResource(R.drawable.icon_episode_playing),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp),
                    )
                }
            } else if (focused && !visible) {
                // The lock icon sits in the padded inner box's bottom end, and the number is drawn
                // in the outer box on top of that background.
                Box(Modifier.fillMaxSize().background(Color(0xFF2E2E2E), RoundedCornerShape(8.dp)).padding(5.dp)) {
                    Image(
                        painterResource(R.drawable.icon_episode_lock),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp).align(Alignment.BottomEnd),
                    )
                }
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            } else if (enabled) {
                // Watched episodes get a dark amber background to set them apart from the plain
                // grey cells.
                Spacer(Modifier.fillMaxSize().background(Color(0xFF251900), RoundedCornerShape(8.dp)).padding(5.dp))
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            } else {
                Spacer(Modifier.fillMaxSize().background(Color(0xFF2E2E2E), RoundedCornerShape(8.dp)).padding(5.dp))
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            }
        }
    }

}
