/*
 * Compose building blocks for a dark short-drama screen: a black container inset from the system
 * bars, cover cards and headers that report taps through a callback, a title bar, a progress bar,
 * and a pill-shaped gradient button. EpisodePicker stacks its content, then an optional loading
 * overlay, then an optional modal card, and each later child draws on top of the earlier ones.
 * Both overlays take every tap through withClickable with an empty lambda, so nothing beneath them
 * reacts. The loading overlay also hosts ToastHost, which loads an EmbeddedView once and shows it
 * only if loading returns one.
 */
package app.reels.ui

import com.cybelor.reels.R
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import app.reels.image.NetworkImage
import app.reels.ReelDrama
import app.reels.view.EmbeddedView

@Composable
fun EpisodePicker(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    dialog: DialogData? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Child order sets the stacking: the dialog card is drawn last, so it covers the loading
    // overlay when both are present.
    Box(modifier = modifier.fillMaxSize()) {
        content()
        if (enabled) {
            FeedbackRow()
        }
        if (dialog != null) {
            ItemCard(dialog)
        }
    }
}
@Composable
fun EpisodeList(
    modifier: Modifier,
    shortPlay: ReelDrama,
    count: Int,
    onClickPlay: (shortPlay: ReelDrama) -> Unit
) {
    Column(modifier = modifier) {
        // aspectRatio is width over height, so a card 154dp wide ends up 200dp tall (154 / 0.77).
        Box(
            modifier = Modifier.fillMaxWidth()
                .withClickable { onClickPlay(shortPlay) }
                .aspectRatio(0.77f)
                .clip(RoundedCornerShape(9.dp))
        ) {
            NetworkImage(
                shortPlay.coverImage,
                Modifier.fillMaxSize(),
                painterResource(R.mipmap.cover_placeholder),
                painterResource(R.mipmap.cover_placeholder)
            )
            // Darkening gradient behind the label at the bottom of the cover
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(55.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f))
                        )
                    )
                    .align(Alignment.BottomCenter)
            ) {
                // The tag is passed as a format argument to the card_tag string resource, not
                // shown raw.
                Text(
                    text = stringResource(R.string.card_tag, shortPlay.tag),
                    modifier = Modifier.align(Alignment.BottomStart).padding(5.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
        Text(
            text = shortPlay.title,
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The count is passed as the format argument of title_episode.
        Text(
            text = stringResource(R.string.title_episode, count),
            modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
            color = Color.White.copy(alpha = 0.46f),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
/**
 * This wraps clickable inside composed, so the click state is created for each element that uses
 * it; passing an empty lambda makes a region absorb taps without acting on them.
 */
fun Modifier.withClickable(
    onClick: () -> Unit
): Modifier = composed {
    clickable {
        onClick()
    }
}
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.size(30.dp)
                .align(Alignment.CenterStart)
                .clickable { onBack() }
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_back),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
        // The 30dp horizontal padding matches the 30dp back button, so a long title stays centred
        // and never runs under the button.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 30.dp),
            color = Color.White,
            fontSize = 18.sp
        )
    }
}
// Full-screen loading overlay that swallows clicks
@Composable
fun FeedbackRow() {
    Box(
        modifier = Modifier.fillMaxSize()
            .withClickable {}
            .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacer weights of 1 and 2 split the free height so the content sits a third of the
            // way down; with 900dp free, 300dp goes above and 600dp below.
            Spacer(Modifier.weight(1f))
            // The embedded view shows above the loading text only after it has loaded, so the text
            // can shift down once it appears.
            ToastHost()
            Text(
                text = stringResource(R.string.loading),
                color = Color.White,
                fontSize = 16.sp
            )
            Spacer(Modifier.weight(2f))
        }
    }
}
@Composable
fun ContentContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The outer box paints black under the system bars, and the inner box insets the content so it
    // stays clear of them.
    Box(modifier = modifier.fillMaxSize().background(Color.Black, RectangleShape)) {
        Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            content()
        }
    }
}
@Composable
fun ShortPlayHeader(
    modifier: Modifier = Modifier,
    shortPlay: ReelDrama,
    onClickPlay: (shortPlay: ReelDrama) -> Unit
) {
    // The whole column, cover and title alike, triggers onClickPlay with this drama.
    Column(modifier = modifier.withClickable { onClickPlay(shortPlay) }) {
        NetworkImage(
            shortPlay.coverImage,
            Modifier.fillMaxWidth().aspectRatio(0.786f).clip(RoundedCornerShape(9.dp)),
            painterResource(R.mipmap.cover_placeholder),
            painterResource(R.mipmap.cover_placeholder)
        )
        Spacer(Modifier.height(10.dp))
        // The fixed 80dp height reserves room for up to two title lines, so headers keep the same
        // height whether the title takes one line or two.
        Box(modifier = Modifier.fillMaxWidth().height(80.dp)) {
            Text(
                text = shortPlay.title,
                modifier = Modifier.align(Alignment.TopStart),
                color = Color.White,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
@Composable
fun LinearProgress(
    modifier: Modifier,
    progress: Float
) {
    // The lambda form reads progress at draw time; Material 3 treats it as a fraction from 0 to 1.
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier,
        color = Color(0xFFE09F11),
        trackColor = Color.White.copy(alpha = 0.23f),
        strokeCap = StrokeCap.Round
    )
}
@Composable
fun RatingDialog(
    onDismissRequest: () -> Unit,
    onRequestStar: (index: Int) -> Unit
) {
    // The star state starts at 1 and is remembered across recompositions only while this dialog
    // stays in the composition; the state object itself, not its value, is passed on so the
    // content can change it.
    val selectedStar = remember { mutableIntStateOf(1) }
    // usePlatformDefaultWidth = false lets the content choose its own width, and
    // SecureFlagPolicy.Inherit copies the secure flag from the parent window.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        RatingDialogContent(selectedStar, onDismissRequest, onRequestStar)
    }
}
@Composable
fun ItemCard(
    dialog: DialogData
) {
    // The full-screen scrim absorbs taps, so the card can be closed only through its own button or
    // close icon.
    Box(
        modifier = Modifier.fillMaxSize()
            .withClickable {}
            .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier.width(310.dp)
                    .align(Alignment.Center)
                    .background(Color(0xFF191919), RoundedCornerShape(20.dp))
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(dialog.icon),
                        contentDescription = null
                    )
                    Text(
                        text = dialog.message,
                        modifier = Modifier.padding(15.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                    // The 263dp button fits inside the 310dp card with about 23dp of margin on
                    // each side.
                    ClickableLabel(
                        modifier = Modifier.width(263.dp).height(50.dp),
                        text = dialog.buttonText,
                        onClick = dialog.onClick
                    )
                }
                // The close icon comes after the column in the same Box, so it is drawn over the
                // top-right corner of the card. Its padding comes before clickable, so only the
                // icon itself, not the 20dp margin, takes taps.
                if (dialog.showClose) {
                    Image(
                        painter = painterResource(R.mipmap.rating_close),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd)
                            .padding(20.dp)
                            .clickable { dialog.onClose() }
                    )
                }
            }
        }
    }
}
@Composable
fun ClickableLabel(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit = 14.sp,
    horizontalPadding: Dp = 0.dp,
    onClick: () -> Unit
) {
    // A 100 percent corner radius is clamped to half the shorter side, which gives fully round
    // ends. The padding comes after clickable, so the horizontal padding is still inside the
    // tappable area.
    Box(
        modifier = modifier
            .background(
                Brush.horizontalGradient(listOf(Color(0xFFD49206), Color(0xFFFAB42E))),
                RoundedCornerShape(percent = 100)
            )
            .clickable { onClick() }
            .padding(horizontal = horizontalPadding)
    ) {
        // animateContentSize smooths size changes when the button text changes length.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).animateContentSize(),
            color = Color.Black,
            fontSize = fontSize
        )
    }
}
@Composable
fun ToastHost(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The state starts null, so nothing is drawn until EmbeddedView.load returns a non-null value.
    val loaded = remember { mutableStateOf<EmbeddedView?>(null) }
    // Keying on Unit runs the load once each time this host enters the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loaded.value = EmbeddedView.load(context)
    }
    // Copying the state into a local value lets the null check smart-cast it for the factory
    // lambda.
    val value = loaded.value
    if (value != null) {
        // AndroidView runs its factory only when it first enters the composition, so the view
        // shown is the one from the first successful load.
        AndroidView(
            factory = { value.view },
            modifier = modifier.size(150.dp)
        )
    }
}
