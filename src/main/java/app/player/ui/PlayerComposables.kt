@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.PermissionChecker
import com.cybelor.reels.data.VideoSpeedEnum
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareOpenGraphContent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.aoaeoeae_2
import com.moloco.sdk.internal.eoeaeoaa_2
import com.moloco.sdk.internal.oaeeoo_2
import com.moloco.sdk.internal.publisher.nativead.model.aaaeeeoaoa_2
import com.moloco.sdk.internal.publisher.nativead.model.aeeaao_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeaeoaae_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeeoeaoea_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeoooaoo
import com.moloco.sdk.internal.publisher.nativead.model.eaaooaoeo_2
import com.moloco.sdk.internal.publisher.nativead.model.eeeoooa_2
import com.moloco.sdk.internal.publisher.nativead.model.eoeao_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.eaoaa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.oeeae_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.oeee_2
import compat.AppOpsApi23
import compat.AppOpsApi29
import factory.DefaultFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.reflect.KProperty0
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import labels.Label
import navigation.BackPressHandler
import org.json.JSONException
import org.json.JSONObject
import playback.PlaybackState
import sharing.OpenGraphJson
import video.VideoPlayerView
import widgets.noRippleClickable
import wrapper.ContentWrapper

/**
 * Composables and helpers used by the video player screens.
 */
object PlayerComposables {

    val defaultFactory = DefaultFactory(1)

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
        onSelectIndex: (Int) -> Unit,
    ) {
        BackPressHandler(false) { onClickDismiss() }
        // The empty click handler consumes taps on the sheet so they do not reach the content
        // behind it. Only the spacer above the sheet dismisses.
        Column(Modifier.fillMaxSize().noRippleClickable {}) {
            Spacer(Modifier.fillMaxWidth().weight(1f).noRippleClickable { onClickDismiss() })
            Column(
                Modifier.fillMaxWidth()
                    .background(Color.Black.copy(alpha = 0.9f), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                    .padding(horizontal = 16.dp)
                    .padding(top = 23.dp, bottom = 25.dp),
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(2131951885, currentIndex, totalCount),
                        Modifier.weight(1f).padding(horizontal = 4.dp),
                        color = Color.White,
                        fontSize = 16.sp,
                    )
                    RotatingIconButton(onClick = { onClickDismiss() })
                }

                val episodePages = ArrayList<Triple<String, Int, Int>>()
                val episodeList = ArrayList<Int>()
                var pageIndex = 0
                // Episodes are numbered from 1 and split into pages of 20. Example: totalCount 45
                // gives "1-20", "21-40" and "41-45". A totalCount of 0 or less gives no pages.
                for (episodeIndex in 1..totalCount) {
                    episodeList.add(episodeIndex)
                    // This records the number of pages closed so far, which is the page holding
                    // currentIndex. It is read before episode 20 closes its page, so 20 stays on
                    // page 0. A currentIndex outside 1..totalCount leaves page 0.
                    if (episodeIndex == currentIndex) {
                        pageIndex = episodePages.size
                    }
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
                // This adds the trailing partial page. Nothing is added when totalCount is a
                // multiple of 20.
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

                // The initial page is used only when the state is first remembered. A later
                // currentIndex does not move the pager.
                val pagerState = rememberPagerState(pageIndex)
                val coroutineScope = rememberCoroutineScope()
                Spacer(Modifier.height(11.dp))
                val pageTabTitles = episodePages.mapTo(ArrayList(episodePages.size)) { it.first }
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
                        // The number of cells is last - first + 1, e.g. 5 for the page "41-45".
                        items(episodePage.third - episodePage.second + 1) { offset ->
                            val episode = episodePage.second + offset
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
        onSelectSpeed: (VideoSpeedEnum) -> Unit,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The selection is remembered once, so a later change of currentSpeed is ignored while
        // this stays composed.
        val selectedSpeed = remember { mutableStateOf(currentSpeed) }
        BackPressHandler(false) { onSelectSpeed(selectedSpeed.value) }
        // Back press and a tap outside both report the locally selected speed, not the original
        // one.
        Box(Modifier.fillMaxSize().noRippleClickable { onSelectSpeed(selectedSpeed.value) }) {
            Column(
                Modifier.align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 72.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(16.dp))
                    .padding(horizontal = 19.dp, vertical = 16.dp),
            ) {
                Text(
                    stringResource(2131952276),
                    Modifier.padding(bottom = 14.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                )
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    items(VideoSpeedEnum.values().toList()) { speed ->
                        Box(
                            Modifier.fillMaxWidth()
                                .background(
                                    if (speed == selectedSpeed.value) Color(0xFFF2AB23) else Color(0xFF2E2E2E),
                                    RoundedCornerShape(8.dp),
                                )
                                .noRippleClickable {
                                    // The highlight is updated before the callback so the tapped
                                    // cell shows as selected at once.
                                    selectedSpeed.value = speed
                                    coroutineScope.launch { onSelectSpeed(speed) }
                                }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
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
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = modifier.fillMaxWidth().height(30.dp),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                if (selectedIndex < tabPositions.size) {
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
        onCancel: () -> Unit,
        onLoadReward: () -> Unit,
    ) {
        // Keyed on Unit, so preparation runs once per entry into composition. A changed count does
        // not prepare again.
        LaunchedEffect(Unit) { playbackState.prepare(count) }
        Box(Modifier.fillMaxSize()) {
            // The empty click handler swallows taps on the video.
            VideoPlayerView(playbackState.player, Modifier.fillMaxSize().noRippleClickable {})
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
                val showDialog = remember { mutableStateOf(true) }
                // The dialog follows visible only when visible changes. After a dismiss it stays
                // hidden until visible toggles.
                LaunchedEffect(visible) { showDialog.value = visible }
                if (showDialog.value) {
                    DismissableDialog(
                        Modifier.align(Alignment.BottomCenter),
                        onDismissRequest = {
                            showDialog.value = false
                            onCancel()
                        },
                    ) {
                        Box(Modifier.fillMaxWidth().padding(20.dp).noRippleClickable { onLoadReward() })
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
        onClick: () -> Unit,
    ) {
        val rotation = remember { mutableStateOf(180f) }
        val angle by animateFloatAsState(targetValue = rotation.value, animationSpec = tween(500))
        // The effect runs after the first frame, so the icon animates from 180 to 0 degrees over
        // 500 ms each time it enters composition.
        LaunchedEffect(Unit) { rotation.value = 0f }
        Image(
            painterResource(2131231341),
            contentDescription = null,
            modifier = Modifier.clickable { onClick() }.rotate(angle),
        )
    }

    /**
     * Wraps the content and keeps the latest property reference.
     */
    @Composable
    fun BindSettingProperty(
        property: KProperty0<*>,
        modifier: Modifier,
        label: Label,
        content: @Composable () -> Unit,
    ) {
        // Reading through the updated state always uses the latest property without restarting
        // anything. The content is shown only while its value is non-null.
        val currentProperty = rememberUpdatedState(property)
        ContentWrapper {
            Box(modifier) {
                if (currentProperty.value.get() != null) {
                    content()
                }
            }
        }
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
        var dragOffset by remember { mutableStateOf(Offset.Zero) }
        BackPressHandler(false) {
            // The offset is reset before dismissing, so a sheet shown again starts at rest.
            dragOffset = Offset.Zero
            onDismissRequest()
        }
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

    /**
     * Animated toast notification, shown whenever the text changes.
     */
    @Composable
    fun ToastMessage(
        modifier: Modifier,
        toast: String,
        onToastDismiss: () -> Unit,
    ) {
        val visible = remember { mutableStateOf(false) }
        // Keyed on the text, so new text during the 2 s wait cancels the old timer and starts a
        // new one. Repeating the same text does not restart it.
        LaunchedEffect(toast) {
            if (toast.isNotEmpty()) {
                visible.value = true
                delay(2000L)
                visible.value = false
                // The dismiss callback runs after hiding, so the caller can clear the text. An
                // empty text shows nothing.
                onToastDismiss()
            }
        }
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
        onJump: (Any?) -> Unit,
        onClose: () -> Unit,
    ) {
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
                recommendList.forEach { item ->
                    Text(
                        item.toString(),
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
        onClick: (Int) -> Unit,
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(1.62f).clickable { onClick(value) }) {
            // The branches take priority in order: playing, then locked (shown only while visible
            // is false), then watched, then plain.
            if (selected) {
                Box(Modifier.fillMaxSize().background(Color(0xFFF2AB23), RoundedCornerShape(8.dp))) {
                    Text(value.toString(), Modifier.align(Alignment.Center), color = Color.Black, fontSize = 12.sp)
                    Image(
                        painterResource(2131231363),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp),
                    )
                }
            } else if (focused && !visible) {
                Box(Modifier.fillMaxSize().background(Color(0xFF2E2E2E), RoundedCornerShape(8.dp)).padding(5.dp)) {
                    Image(
                        painterResource(2131231346),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp).align(Alignment.BottomEnd),
                    )
                }
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            } else if (enabled) {
                Spacer(Modifier.fillMaxSize().background(Color(0xFF251900), RoundedCornerShape(8.dp)).padding(5.dp))
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            } else {
                Spacer(Modifier.fillMaxSize().background(Color(0xFF2E2E2E), RoundedCornerShape(8.dp)).padding(5.dp))
                Text(value.toString(), Modifier.align(Alignment.Center), color = Color.White, fontSize = 12.sp)
            }
        }
    }

    fun rootFocusNode(node: DelegatableNode) =
        (node.requireOwner().focusOwner as androidx.compose.ui.focus.aooaooee_2).eaoaa

    /**
     * Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
     */
    fun checkAppPermission(context: Context, op: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        // The plain permission check runs first. A denial returns -1 without consulting app ops.
        if (context.checkPermission(op, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED
        }
        val opcode = AppOpsApi23.permissionToOp(op)
        // A permission with no app op needs nothing beyond the runtime check, so it counts as
        // granted.
        if (opcode == null) {
            return PermissionChecker.PERMISSION_GRANTED
        }
        // When the context gives no package name, the first package of this uid is used. A uid
        // with no packages is denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return PermissionChecker.PERMISSION_DENIED
            }
            packageName = packages[0]
        }
        var mode: Int
        if (android.os.Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
            // From Q on, both the calling uid and this app's op package name must be allowed. The
            // second check runs only when the first passes, so the first non-allowed mode is the
            // one reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val manager = AppOpsApi29.getSystemService(context)
                mode = AppOpsApi29.checkOpNoThrow(manager, opcode, Binder.getCallingUid(), packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsApi29.checkOpNoThrow(manager, opcode, uid, AppOpsApi29.getOpPackageName(context))
                }
            } else {
                // Below Q the op is noted as a proxy op for packageName rather than only checked.
                mode = AppOpsApi23.noteProxyOpNoThrow(
                    AppOpsApi23.getSystemService(context, AppOpsManager::class.java),
                    opcode,
                    packageName,
                )
            }
        } else {
            mode = AppOpsApi23.noteProxyOpNoThrow(
                AppOpsApi23.getSystemService(context, AppOpsManager::class.java),
                opcode,
                packageName,
            )
        }
        // Any mode other than MODE_ALLOWED, including ignored, errored or default, maps to -2.
        return if (mode != AppOpsManager.MODE_ALLOWED) {
            PermissionChecker.PERMISSION_DENIED_APP_OP
        } else {
            PermissionChecker.PERMISSION_GRANTED
        }
    }

    /**
     * Prepares the required assets (failing as a whole if one fails), then the optional ones.
     */
    suspend fun prepareNativeAds(context: Context, assets: List<aeeaao_2>, timeout: Duration): oaeeoo_2<*, *> {
        // The VAST loader is created lazily, so it is only built when a video asset is actually
        // fetched.
        val vastLoader = lazy { oeee_2(context) }
        val assetsByRequired = assets.groupBy { it.aooaooee }
        // The true group of the flag is treated as required and the false group as optional. A
        // missing group becomes an empty list.
        val requiredAssets = assetsByRequired[true] ?: emptyList()
        val optionalAssets = assetsByRequired[false] ?: emptyList()
        val requiredResults: List<Pair<aeeaao_2, oaeeoo_2<*, *>>>
        try {
            // Inside coroutineScope the first exception cancels the remaining required fetches and
            // is rethrown to the catch below.
            requiredResults = coroutineScope {
                requiredAssets.map { asset ->
                    async {
                        val result = fetchNativeAsset(asset, vastLoader, timeout)
                        // A failed required asset is turned into an exception so that it aborts
                        // the whole preparation.
                        if (result is eoeaeoaa_2) {
                            throw com.moloco.sdk.internal.publisher.nativead.parser.aaaeaoeo_2(result.aaaeaoeo)
                        }
                        Pair(asset, result)
                    }
                }.awaitAll()
            }
        } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.aaaeaoeo_2) {
            MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
            return eoeaeoaa_2(e)
        }
        // Optional fetches run only after every required one succeeded. Their failures are
        // returned as results, not thrown, and end up in failures.
        val optionalResults = coroutineScope {
            optionalAssets.map { asset ->
                async { Pair(asset, fetchNativeAsset(asset, vastLoader, timeout)) }
            }.awaitAll()
        }
        val textAssets = LinkedHashMap<Int, aoeoooaoo>()
        val imageAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2>()
        val dataAssets = LinkedHashMap<Int, aoeeoeaoea_2>()
        val videoAssets = LinkedHashMap<Int, eoeao_2>()
        val failures = ArrayList<Pair<aeeaao_2, Any?>>()
        // Required results come before optional ones. The LinkedHashMaps keep that order, and a
        // later asset with the same key replaces the earlier one.
        for ((asset, result) in requiredResults + optionalResults) {
            if (result is eoeaeoaa_2) {
                failures.add(Pair(asset, result.aaaeaoeo))
                continue
            }
            if (result is aoaeoeae_2) {
                val prepared = result.aaaeaoeo as aoeaeoaae_2
                // Only these four prepared types are stored. Any other successful result is left
                // out of the returned maps.
                when (prepared) {
                    is aoeoooaoo -> textAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2 ->
                        imageAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is aoeeoeaoea_2 -> dataAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is eoeao_2 -> videoAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                }
            }
        }
        return aoaeoeae_2(aaaeeeoaoa_2(textAssets, imageAssets, dataAssets, videoAssets, failures))
    }

    /**
     * Only the video branch reads vastLoader.value, so only video assets create the loader.
     */
    suspend fun fetchNativeAsset(asset: aeeaao_2, vastLoader: Lazy<oeee_2>, timeout: Duration): oaeeoo_2<*, *> =
        when (asset) {
            is com.moloco.sdk.internal.publisher.nativead.model.aaaeaoeo_2 -> aoaeoeae_2(aoeoooaoo(asset))
            is com.moloco.sdk.internal.publisher.nativead.model.aooaooee_2 ->
                prepareImageAsset(asset, com.moloco.sdk.service_locator.oooa_2.aaaeaoeo())
            is eeeoooa_2 -> aoaeoeae_2(aoeeoeaoea_2(asset))
            is eaaooaoeo_2 -> prepareVideoAsset(asset, vastLoader.value, timeout)
        }

    /**
     * Loads the VAST of a video asset, then its media within 90% of the timeout.
     */
    suspend fun prepareVideoAsset(asset: eaaooaoeo_2, vastLoader: oeee_2, timeout: Duration): oaeeoo_2<*, *> {
        val vast = when (val loadResult = vastLoader.eoooeea(asset.eeeoooa, "UNKNOWN_MTID", true)) {
            is aoaeoeae_2 ->
                loadResult.aaaeaoeo as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aaaeaoeo_2
            is eoeaeoaa_2 -> {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + loadResult.aaaeaoeo)
                // A VAST load failure and a media failure are reported with different error codes.
                return eoeaeoaa_2(eaoaa_2.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
            }
        }
        // Media loading gets 90% of the timeout in whole milliseconds, e.g. 10 s gives 9000 ms.
        val mediaTimeout = (timeout.inWholeMilliseconds * 0.9).toDuration(DurationUnit.MILLISECONDS)
        return when (val mediaResult = vastLoader.aoeoooaoo(vast, mediaTimeout)) {
            is aoaeoeae_2 -> {
                MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
                aoaeoeae_2(
                    eoeao_2(
                        asset,
                        mediaResult.aaaeaoeo as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aaaeaoeo_2,
                    ),
                )
            }
            is eoeaeoaa_2 -> {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + mediaResult.aaaeaoeo)
                eoeaeoaa_2(eaoaa_2.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
            }
        }
    }

    /**
     * Caches the image of an image asset and returns it as a file URI.
     */
    suspend fun prepareImageAsset(
        asset: com.moloco.sdk.internal.publisher.nativead.model.aooaooee_2,
        mediaCache: oeeae_2,
    ): oaeeoo_2<*, *> {
        val url = asset.eeeoooa
        // The media cache lookup runs on the IO dispatcher, off the caller's thread.
        val mediaResult = withContext(Dispatchers.IO) { mediaCache.getMediaFile(url) }
        if (mediaResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eoooeea_2) {
            val uri: Uri
            try {
                MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
                // Parsing the absolute path yields a Uri with the path and no scheme.
                uri = Uri.parse(mediaResult.aaaeaoeo.absolutePath)
            } catch (e: Exception) {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
                return eoeaeoaa_2(eaoaa_2.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
            }
            return aoaeoeae_2(com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2(asset, uri))
        }
        MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
        return eoeaeoaa_2(eaoaa_2.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
    }

    fun roundToLong(d: Double): Long {
        // Math.round(NaN) returns 0, so NaN is rejected rather than silently becoming 0.
        require(!d.isNaN()) { "Cannot round NaN value." }
        return Math.round(d)
    }

    fun roundToInt(f: Float): Int {
        require(!f.isNaN()) { "Cannot round NaN value." }
        return Math.round(f)
    }

    /**
     * Infinite duration with the sign of [l].
     */
    fun durationSign(l: Long): Duration {
        return if (l < 0L) -Duration.INFINITE else Duration.INFINITE
    }

    /**
     * Difference of two values in [unit], saturating to an infinite duration on overflow.
     */
    fun subtractDuration(l: Long, l1: Long, unit: DurationUnit): Duration {
        val l2 = l - l1
        // Detects signed overflow of l - l1. The sign bit survives only when l and l1 differ in
        // sign and the wrapped result differs in sign from l. Example: Long.MAX_VALUE - (-1) wraps
        // to Long.MIN_VALUE and is caught here.
        if (((l2 xor l) and (l2 xor l1).inv()) < 0L) {
            if (unit < DurationUnit.MILLISECONDS) {
                // The number of units in one millisecond, e.g. 1_000_000 for nanoseconds or 1000
                // for microseconds.
                val unitsPerMillisecond = unit.toTimeUnit().convert(1L, TimeUnit.MILLISECONDS)
                // Subtracting whole milliseconds and sub-millisecond remainders separately cannot
                // overflow, because each operand is at most Long.MAX_VALUE divided by the units
                // per millisecond.
                val l3 = l / unitsPerMillisecond - l1 / unitsPerMillisecond
                val l4 = l % unitsPerMillisecond - l1 % unitsPerMillisecond
                // The millisecond part and the remainder are added as Durations, so a difference
                // too wide for the raw unit is still represented.
                return l3.toDuration(DurationUnit.MILLISECONDS) + l4.toDuration(unit)
            }
            // At millisecond or coarser units the true result has the opposite sign of the wrapped
            // l2, so the infinity is negated. Example: MAX - (-1) wraps negative and becomes
            // +INFINITE.
            return -durationSign(l2)
        }
        return l2.toDuration(unit)
    }

    fun roundToIntSafe(d: Double): Int {
        require(!d.isNaN()) { "Cannot round NaN value." }
        // Clamping happens before rounding because Math.round(Double) returns a Long, and toInt
        // would keep only its low 32 bits. Example: 3e9 returns Int.MAX_VALUE instead of a wrapped
        // negative.
        if (d > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (d < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return Math.round(d).toInt()
    }

    /**
     * Sizes 0 and 1 use compact immutable maps. Larger maps are copied into a LinkedHashMap, which
     * keeps iteration order, so later changes to the source do not show through.
     */
    fun copyReadOnlyMap(map: Map<*, *>): Map<*, *> {
        return when (map.size) {
            0 -> emptyMap<Any, Any>()
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    /**
     * This follows the same rule as copyReadOnlyMap: an empty list, a singleton, or an
     * unmodifiable copy.
     */
    fun <T> toReadOnlyList(list: ArrayList<T>): List<*> {
        return when (list.size) {
            0 -> emptyList<Any>()
            1 -> Collections.singletonList(list.first())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
        // Identical references, including two nulls, compare equal. Otherwise null sorts first.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    fun isUnspecified(l: Long): Boolean {
        // Kotlin's infix and binds tighter than ==, so this tests that none of the mask bits are
        // set in l.
        return l and 1095216660480L == 0L
    }

    fun requireSpecified(l: Long) {
        if (isUnspecified(l)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
    }

    fun packLongFloat(l: Long, f: Float): Long {
        // The low 32 bits carry the float's bit pattern. Masking with 4294967295L stops sign
        // extension from a negative bit pattern overwriting the high word in l.
        return l or (java.lang.Float.floatToIntBits(f).toLong() and 4294967295L)
    }

    fun spFromDouble(d: Double): Long {
        // The high word is 1 and the low word is the float bits, e.g. 16.0 packs to (1 shl 32) or
        // floatToIntBits(16f).
        return packLongFloat((1L shl 32), d.toFloat())
    }

    fun spToTextUnit(i: Int): Long {
        return packLongFloat((1L shl 32), i.toFloat())
    }

    fun intsEqual(i: Int, i1: Int): Boolean {
        return i == i1
    }

    fun pxToDp(px: Int): Float {
        // This uses the system display density, not a context's. Example: 300 px at density 2.0
        // gives 150.
        return px / Resources.getSystem().displayMetrics.density
    }

    @Throws(IOException::class)
    fun readFully(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        // The loop reads until -1. The reader is not closed here.
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    /**
     * Lowercase hex MD5 of the file, or an empty string if it is not a file or cannot be read.
     */
    fun computeFileMd5(file: File): String {
        var md5 = ""
        if (file.isFile) {
            val buffer = ByteArray(1024)
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("MD5")
                val bis = BufferedInputStream(FileInputStream(file))
                while (true) {
                    val read = bis.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    digest.update(buffer, 0, read)
                }
                bis.close()
            } catch (e: Exception) {
                return md5
            }
            val bytes = digest.digest()
            if (bytes != null && bytes.isNotEmpty()) {
                val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
                val chars = CharArray(bytes.size * 2)
                var position = 0
                for (b in bytes) {
                    // The shift and mask take the high nibble without sign extension, e.g. byte -1
                    // gives "ff".
                    chars[position++] = hexDigits[(b.toInt() ushr 4) and 0xf]
                    chars[position++] = hexDigits[b.toInt() and 0xf]
                }
                md5 = String(chars)
            }
        }
        return md5
    }

    fun createOpenGraphParameters(shareOpenGraphContent: ShareOpenGraphContent): Bundle {
        val bundle = createBaseParameters(shareOpenGraphContent)
        // The action type comes from the action's "og:type" and is added only when non-empty.
        Utility.putNonEmptyString(bundle, "action_type", shareOpenGraphContent.action?.getString("og:type"))
        try {
            val ogJSON: JSONObject? =
                OpenGraphJson.removeNamespaces(OpenGraphJson.toJsonForWeb(shareOpenGraphContent), false)
            Utility.putNonEmptyString(bundle, "action_properties", ogJSON?.toString())
            return bundle
        } catch (e: JSONException) {
            // JSON errors are wrapped so that callers see a single exception type.
            throw FacebookException("Unable to serialize the ShareOpenGraphContent to JSON", e)
        }
    }

    fun createBaseParameters(shareContent: ShareContent<*, *>): Bundle {
        val bundle = Bundle()
        val hashtag = shareContent.shareHashtag
        Utility.putNonEmptyString(bundle, "hashtag", hashtag?.hashtag)
        return bundle
    }

    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }
}
