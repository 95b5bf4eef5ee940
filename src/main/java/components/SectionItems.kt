/*
 * Lays out a category section as a lazy sideways row, composing each drama card only as it scrolls
 * into view.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.explore.HomeSection
import app.reels.ReelDrama
import app.reels.ui.EpisodeList

/** A category section's dramas in one sideways row. */
@Composable
fun SectionItems(section: HomeSection, onClickPlay: (ReelDrama) -> Unit) {
    // Cards are 110 dp wide and 10 dp apart, so three cards span 3 × 110 + 2 × 10 = 350 dp.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Cards follow the order of section.items.
        items(section.items) { drama ->
            EpisodeList(Modifier.width(110.dp), drama, drama.total, onClickPlay)
        }
    }
}
