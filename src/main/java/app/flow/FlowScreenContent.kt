/*
 * Builds three Compose pieces of the playback screen from a FlowActivity: an episode picker, a
 * playback speed picker and a clickable title row. Each one reads its shown values straight from
 * the activity when it recomposes. Callbacks are wrapped in action objects held by remember, so
 * the same instance survives recompositions. EpisodePanel draws nothing until the activity has a
 * current drama.
 */
package app.flow

import com.cybelor.reels.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.TitleTextColor
import app.fonts.TitleFontWeight
import app.player.ui.PlayerComposables.RewardDialog as EpisodePicker
import app.player.ui.PlayerComposables.VideoSpeedSelector as SpeedPicker
import app.ui.textSp
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.data.VideoSpeedEnum

// Episode panel; drawn only while a drama is loaded.
@Composable
fun EpisodePanel(activity: FlowActivity) {
    val drama = activity.currentDrama
    if (drama != null) {
        // Unlocking is offered only while the activity holds an unlock handler.
        val canUnlock = activity.unlockHandler != null
        val currentIndex = activity.viewModel.unlockIndex
        val activityAction = remember(activity) { FlowActionRunner(activity, 7) }
        // The drama is also a key, so switching dramas builds a new action bound to the new drama
        // instead of keeping the old one.
        val dramaAction = remember(activity, drama) { FlowDramaAction(activity, drama, 0) }
        EpisodePicker(canUnlock, drama, currentIndex, activityAction, dramaAction)
    }
}

@Composable
fun SpeedPanel(activity: FlowActivity) {
    val speed: VideoSpeedEnum = activity.videoSpeed
    val onSpeedSelected = remember(activity) { FlowActivityHandler(activity, 7) }
    SpeedPicker(speed, onSpeedSelected)
}

// Clickable title row: icon, drama name and, when set, the episode label.
@Composable
fun FlowTitleBar(activity: FlowActivity) {
    val onTitleClick = remember(activity) { FlowActionRunner(activity, 9) }
    Row(
        modifier = Modifier.statusBarsPadding().clickable { onTitleClick() },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(R.mipmap.ic_title_back), contentDescription = null)
        // A null drama gives an empty name rather than hiding the row, so the icon and click
        // target stay visible.
        val name = activity.currentDrama?.title ?: ""
        // An index of 0 means no episode label. For example, index 5 formats title_episode with 5,
        // while 0 leaves only the drama name and a trailing space.
        val episodeText = if (activity.titleIndex != 0) {
            stringResource(R.string.title_episode, activity.titleIndex)
        } else {
            ""
        }
        Text(
            text = "$name $episodeText",
            color = TitleTextColor,
            fontSize = textSp(16),
            fontWeight = TitleFontWeight,
        )
    }
}
