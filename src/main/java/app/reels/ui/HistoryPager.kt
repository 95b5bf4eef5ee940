/*
 * Renders each (drama, history entry) pair as a fixed-width card in a horizontal lazy row, showing
 * the title and the episode reached, and sends taps on any card through one remembered
 * ActivityCallback built from the context. onSettingsItemClick is the other entry point: it builds
 * a SettingsMenuAction for a row index and runs it at once.
 */
package app.reels.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callback.ActivityCallback
import app.reels.ReelDrama
import com.cybelor.reels.R
import com.cybelor.reels.model.room.entity.HistoryEntity

/**
 * The profile page's watched dramas, newest first, in one row; a tap opens the drama as a row of
 * the history page does.
 */
@Composable
fun HistoryPager(historyList: List<Pair<ReelDrama, HistoryEntity>>, context: Context) {
    // Remembered per context, so recompositions reuse one callback instance and a new context
    // builds a fresh one; every card shares it.
    val onItemClick = remember(context) { ActivityCallback(context, 10) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Without a key, items are tracked by position, so the row follows the list's given order;
        // an empty list draws an empty row.
        items(historyList) { (drama, entity) ->
            Column(Modifier.width(100.dp).clickable { onItemClick(drama) }.padding(vertical = 6.dp)) {
                Text(drama.title, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A null playingEp shows as episode 1; for example, playingEp null and total 40
                // format list_episode_at with 1 and 40.
                Text(
                    stringResource(R.string.list_episode_at, entity.playingEp ?: 1, drama.total),
                    color = Color.White.copy(alpha = 0.46f),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/** A profile row: 0 language, 1 history, 2 My List, 3 settings (SettingsMenuAction's indices). */
fun onSettingsItemClick(context: Context, index: Int) {
    // A fresh action is built and invoked on each call, so nothing is kept between clicks.
    SettingsMenuAction(context, index)()
}
