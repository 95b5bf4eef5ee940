/*
 * Builds the Compose overlay drawn over the flow page, showing or hiding each panel, dialog and
 * toast from fields read off FlowActivity or from the shared contentState flag. contentState is
 * the one piece of state this class owns. It is passed to the UnlockStateAction and
 * ActivityStateCallback objects created here, and those hold the only references that can toggle
 * UnlockContent. Callbacks are FlowActionRunner and FlowActivityHandler objects built from the
 * activity and an int. Most are remembered per activity, so recomposition reuses the same
 * instance. Content is a BoxScope extension because it positions children with align.
 */
package app.flow

import com.cybelor.reels.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.data.AdsConfig
import com.cybelor.reels.data.VideoSpeedEnum
import com.cybelor.reels.model.user.UserSubscriptions
import app.player.ui.PlayerComposables.EpisodePicker as UnlockPanel
import app.player.ui.PlayerComposables.PlayerSideActions as CollectButton
import app.player.ui.PlayerComposables.RecommendPanel as EpisodeBar
import app.player.ui.PlayerComposables.ToastMessage as TopToast
import dialogs.ActivityStateCallback
import dialogs.SlideOffset
import dialogs.StarGuideDialog

/**
 * Both constructor values are read on every composition of Content, so what is shown always
 * reflects their current values.
 */
internal class FlowContentLambda(
    private val activity: FlowActivity,
    private val contentState: MutableState<Boolean>
) {

    // Content of the flow page's BaseContent box.
    @Composable
    fun BoxScope.Content() {
        // The title bar and the collect panel both hide while activity.isPurePage is true. Each
        // SlideOffset is wrapped in remember so the same offset object survives recomposition.
        AnimatedVisibility(
            visible = !activity.isPurePage,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            enter = slideInVertically(initialOffsetY = remember { SlideOffset(10) }),
            exit = slideOutVertically(targetOffsetY = remember { SlideOffset(11) })
        ) {
            FlowTitleBar(activity)
        }
        AnimatedVisibility(
            visible = !activity.isPurePage,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = slideInHorizontally(initialOffsetX = remember { SlideOffset(12) }),
            exit = slideOutHorizontally(targetOffsetX = remember { SlideOffset(12) })
        ) {
            CollectPanel()
        }
        // Unlike the other panels, this one follows contentState rather than an activity field.
        AnimatedVisibility(
            visible = contentState.value,
            enter = slideInVertically(initialOffsetY = remember { SlideOffset(13) }),
            exit = slideOutVertically(targetOffsetY = remember { SlideOffset(14) })
        ) {
            UnlockContent()
        }
        // The episode panel stays up for as long as activity.unlockHandler is non-null.
        AnimatedVisibility(
            visible = activity.unlockHandler != null,
            enter = slideInVertically(initialOffsetY = remember { SlideOffset(12) }),
            exit = slideOutVertically(targetOffsetY = remember { SlideOffset(12) })
        ) {
            EpisodePanel(activity)
        }
        // A plain if rather than AnimatedVisibility, so the dialog enters and leaves composition
        // with no transition.
        if (activity.showStarGuideDialog) {
            StarGuideDialog(
                remember(activity) { FlowActionRunner(activity, 6) },
                remember(activity) { FlowActivityHandler(activity, 6) }
            )
        }
        // No enter or exit is given, so AnimatedVisibility's default transitions apply.
        AnimatedVisibility(
            visible = activity.showVideoSpeedDialog,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
        ) {
            SpeedPanel(activity)
        }
        // Box draws later children above earlier ones, so the toast, placed 130dp below the top
        // center, sits over the panels declared before it.
        TopToast(
            Modifier.align(Alignment.TopCenter).padding(top = 130.dp),
            activity.mTopToast,
            remember(activity) { FlowActionRunner(activity, 4) }
        )
        // Title of the current drama followed by its episode count label.
        val text = "${activity.currentDrama?.title ?: ""} " +
            stringResource(R.string.title_episode, activity.currentDrama?.total?.toString() ?: "")
        // With no current drama the text is a space followed by the label formatted with an empty
        // count.
        // The end-of-drama recommendations (episodeInfo, once PlayEndRecommendLoader has shown
        // some): a tap plays that drama, the close icon leaves the page after an interstitial.
        EpisodeBar(
            text,
            activity.episodeInfo,
            remember(activity) { FlowActivityHandler(activity, 5) },
            remember(activity) { FlowActionRunner(activity, 5) }
        )
    }

    // Collect button and the playback speed badge on the right side.
    @Composable
    private fun CollectPanel() {
        Box {
            Column(Modifier.align(Alignment.BottomEnd)) {
                // The UnlockStateAction is remembered with no key, so it keeps the same
                // contentState object for as long as this panel stays composed.
                CollectButton(
                    Modifier,
                    activity.collect,
                    remember(activity) { FlowActionRunner(activity, 10) },
                    remember { UnlockStateAction(0, contentState) }
                )
                // The 160dp spacer lifts the collect button above the bottom edge, leaving room
                // for the speed badge placed 80dp from the bottom.
                Spacer(Modifier.height(160.dp))
            }
            // The badge shows when speed-up is active or the speed is not 1.00x. With speed-up
            // active at SPEED_1_00X it shows the speed_label string, and at any other speed it
            // shows that speed's speedName.
            if (activity.viewModel.isSpeedUp.value || activity.videoSpeed != VideoSpeedEnum.SPEED_1_00X) {
                // Each tap builds a new, unremembered FlowActionRunner(activity, 11) and invokes
                // it at once.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 80.dp)
                        .clickable { FlowActionRunner(activity, 11)() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.icon_speed), null, Modifier.padding(end = 5.dp))
                    Text(
                        text = if (activity.videoSpeed == VideoSpeedEnum.SPEED_1_00X) {
                            stringResource(R.string.speed_label)
                        } else {
                            activity.videoSpeed.speedName
                        },
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    /**
     * Emits nothing when there is no current drama, so the AnimatedVisibility in Content then
     * animates empty content.
     */
    @Composable
    private fun UnlockContent() {
        // The drama is read into a local once so the null check smart-casts it for drama.total
        // below.
        val drama = activity.currentDrama
        if (drama != null) {
            val playingIndex = activity.playingIndex
            val unlockIndex = activity.unlockIndex
            val unlockInfo = activity.playedEps
            val config: AdsConfig? = EventReporter.fetchAdsConfig()
            // Ads unlocking is on if the fetched config has unlock_int true or the user is VIP. A
            // null config counts as false, so a non-VIP user with no config gets false.
            val adsUnlock = config?.unlock_int == true || UserSubscriptions.isVip()
            // The remembered ActivityStateCallback receives both the activity and contentState, so
            // the panel's callbacks can act on the page and also hide this panel.
            UnlockPanel(
                drama.total,
                playingIndex,
                unlockIndex,
                unlockInfo,
                adsUnlock,
                remember { UnlockStateAction(1, contentState) },
                remember(activity) { ActivityStateCallback(11, activity, contentState) }
            )
        }
    }

}
