/*
 * Draws a resume card at the bottom of the Explore feed. Once the fragment's swipeEnabled flag is
 * false and the catalogue is non-empty, the catalogue goes to PlayInfoStore.load. The card then
 * reads PlayInfoStore.playInfo, a drama paired with its play info, and draws nothing while that is
 * null. Tapping the resume text opens the player and logs continue_play, and the cross hands the
 * pair to ContinuePlayReporter.
 */
package app.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reels.ShortPlayManager
import com.cybelor.reels.EventReporter
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity
import playback.PlayInfoStore

/** The Explore tab's layer over the feed: the continue-watching card of the newest history drama. */
@Composable
fun ExploreComposeBlock(fragment: ExploreFragment, view: ComposeView) {
    // The feed's loading flag drops when the catalogue arrives; the card is looked up then.
    val loading = fragment.swipeEnabled.value
    // The effect is keyed on the flag, so the lookup reruns only when the flag changes. The
    // catalogue is read at that moment and not observed, so a new catalogue on its own starts no
    // lookup.
    LaunchedEffect(loading) {
        val dramas = ShortPlayManager.recommendLiveData.value
        if (!loading && !dramas.isNullOrEmpty()) PlayInfoStore.load(dramas)
    }
    val info = PlayInfoStore.playInfo.value ?: return
    Box(Modifier.fillMaxSize().padding(12.dp), contentAlignment = Alignment.BottomCenter) {
        Row(
            Modifier.fillMaxWidth().background(Color(0xCC000000), RoundedCornerShape(12.dp)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(info.first.title, color = Color.White)
                // The episode shown is playingEp, or 1 when that is null, formatted by the string
                // resource.
                Text(stringResource(R.string.continue_episode, info.second.playingEp ?: 1), color = Color.LightGray)
            }
            // A tap opens the player on the drama (ReelsActionLambda 9).
            Text(stringResource(R.string.continue_watching), Modifier.clickable {
                FlowActivity.start(view.context, info.first.id, "continue_play", "explore_page")
                // film_id is the drama id as text. from_page is explore_page, the same page name
                // passed to FlowActivity.start just above.
                EventReporter.logParamEvent("continue_play", "film_id" to info.first.id.toString(),
                    "play_type" to "play_click", "from_page" to "explore_page")
            }, color = Color.White)
            Text("✕", Modifier.clickable { ContinuePlayReporter(info, 1).invoke() }.padding(start = 12.dp), color = Color.LightGray)
        }
    }
}
