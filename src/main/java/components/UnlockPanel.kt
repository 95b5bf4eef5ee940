package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R

/**
 * The player's episode picker: the episodes in ranges of 20, one tab a range, five to a row.
 * Episodes past [unlockIndex] show a lock; [onSelect] gets the tapped episode's number.
 * ([adsUnlock] is whether ads unlock episodes; the lock looks the same either way.)
 */
@Composable
fun UnlockPanel(
    total: Int,
    playingIndex: Int,
    unlockIndex: Int,
    watched: List<Any>,
    adsUnlock: Boolean,
    onDismiss: () -> Any?,
    onSelect: (Any?) -> Any?,
) {
    // Tap outside the sheet to close it; the sheet itself takes its taps.
    Column(Modifier.fillMaxSize()) {
        Spacer(Modifier.fillMaxWidth().weight(1f).clickable { onDismiss() })
        Column(
            Modifier.fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.9f), RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
                .clickable {}
                .padding(horizontal = 16.dp)
                .padding(top = 23.dp, bottom = 25.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.episode_picker_title, playingIndex, total), color = Color.White, fontSize = 16.sp)
            // "1-20", "21-40", "41-45" for 45 episodes; the range of the playing one is open first.
            val ranges = (1..total).chunked(20)
            val page = remember { mutableStateOf(ranges.indexOfFirst { playingIndex in it }.coerceAtLeast(0)) }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                ranges.forEachIndexed { i, range ->
                    Text(
                        "${range.first()}-${range.last()}",
                        Modifier.clickable { page.value = i },
                        color = if (i == page.value) Color.White else Color.Gray,
                        fontSize = 14.sp,
                    )
                }
            }
            ranges.getOrNull(page.value)?.chunked(5)?.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    row.forEach { episode ->
                        Box(
                            Modifier.weight(1f).aspectRatio(1f)
                                .background(
                                    if (episode == playingIndex) Color(0xFFF2AB23) else Color(0xFF2E2E2E),
                                    RoundedCornerShape(8.dp),
                                )
                                .clickable { onSelect(episode) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                "$episode",
                                color = if (watched.contains(episode)) Color.Gray else Color.White,
                                fontSize = 14.sp,
                            )
                            if (episode > unlockIndex) {
                                Image(
                                    painterResource(R.drawable.icon_episode_lock),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.TopEnd).size(14.dp),
                                )
                            }
                        }
                    }
                    // The last row keeps the cells' width.
                    repeat(5 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }
}
