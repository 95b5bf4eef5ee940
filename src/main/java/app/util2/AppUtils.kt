package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.reels.ReelDrama
import com.cybelor.reels.R
import com.cybelor.reels.model.room.entity.HistoryEntity

object AppUtils {

    /**
     * The rows of the history and My List pages, in the order given. A history row tells the
     * episode it was left at; a My List row tells how many episodes the drama has.
     */
    @Composable
    fun CollectListContent(
        modifier: Modifier,
        needFlush: Boolean,
        items: List<Pair<ReelDrama, *>>,
        onItemClick: (ReelDrama) -> Unit
    ) {
        // The loaders flip needFlush once a reload is complete, so a copy is taken only then.
        val rows = remember(needFlush) { items.toList() }
        LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(rows) { (drama, entity) ->
                Column(Modifier.fillMaxWidth().clickable { onItemClick(drama) }.padding(vertical = 6.dp)) {
                    Text(
                        text = drama.title,
                        color = Color.White,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = if (entity is HistoryEntity) {
                            stringResource(R.string.list_episode_at, entity.playingEp ?: 1, drama.total)
                        } else {
                            stringResource(R.string.list_episodes, drama.total)
                        },
                        modifier = Modifier.padding(top = 6.dp),
                        color = Color.White.copy(alpha = 0.46f),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    /** What an empty history (false) or an empty My List (true) shows. */
    @Composable
    fun EmptyHint(isCollect: Boolean) {
        Text(
            text = stringResource(if (isCollect) R.string.empty_collect else R.string.empty_history),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.46f),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
