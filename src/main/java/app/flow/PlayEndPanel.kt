package app.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.TitleTextColor
import app.ui.textSp
import com.cybelor.reels.R
import com.cybelor.reels.activity.FlowActivity

// The end-of-drama recommendations PlayEndRecommendLoader found (the Kotlin form of PlayerComposables'
// RecommendPanel, which stays out of the build); a tap plays that drama (handler 5).
@Composable
fun PlayEndPanel(activity: FlowActivity) {
    val onOpen = remember(activity) { FlowActivityHandler(activity, 5) }
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xCC000000)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.play_end_recommend), Modifier.weight(1f), color = TitleTextColor, fontSize = textSp(18))
            // Closing empties the list, which takes the panel away.
            Text("✕", Modifier.clickable { activity.dramaList.clear() }, color = TitleTextColor, fontSize = textSp(18))
        }
        for (drama in activity.dramaList) {
            Text(
                text = drama.title,
                color = TitleTextColor,
                fontSize = textSp(16),
                modifier = Modifier.clickable { onOpen(drama) },
            )
        }
    }
}
