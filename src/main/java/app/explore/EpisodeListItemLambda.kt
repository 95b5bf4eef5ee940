package app.explore

import androidx.compose.foundation.layout.aaaeaoeo_2
import androidx.compose.foundation.layout.eeeoooa_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.reels.ReelDrama
import app.reels.ui.ShortPlayHeader

/**
 * Item content for the episode lists. Kind 0 draws a fixed-width item;
 * any other kind draws a cell of a three-column grid.
 */
class EpisodeListItemLambda(
    private val episodes: List<ReelDrama>,
    private val onEpisodeClick: FindPageFragment,
    private val index: Int,
) {

    @Composable
    operator fun invoke(item: Any, caseIndex: Int) {
        // index picks the layout and caseIndex picks the episode, so caseIndex must lie within
        // episodes.
        when (index) {
            0 -> {
                val running = episodes[caseIndex]
                // Here the clicked episode is passed through. The grid cell ignores its argument
                // and always selects its own episode, which is why its remember also keys on
                // running.
                val onClick = remember(onEpisodeClick) {
                    { episode: ReelDrama -> onEpisodeClick.selectEpisode(episode) }
                }
                ShortPlayHeader(
                    onClick = onClick,
                    modifier = eeeoooa_2.eoooeea(Modifier, 140f),
                    episode = running,
                )
            }

            else -> {
                val running = episodes[caseIndex]
                // Column 0 gets 16 on the first edge value, column 1 gets 8 from the middle call,
                // and column 2 gets 16 on the third edge value. For example, caseIndex 5 is column
                // 2.
                val column = caseIndex % 3
                val onClick = remember(onEpisodeClick, running) {
                    { _: ReelDrama -> onEpisodeClick.selectEpisode(running) }
                }
                // The trailing ints are default masks: 14 sets only the first edge value,
                // 2 only the first of the pair, 11 only the third edge value.
                ShortPlayHeader(
                    onClick = onClick,
                    modifier = aaaeaoeo_2.aoeeoeaoea(
                        aaaeaoeo_2.eoooeea(
                            aaaeaoeo_2.aoeeoeaoea(
                                Modifier, if (column == 0) 16f else 0f, 0f, 0f, 0f, 14
                            ),
                            if (column == 1) 8f else 0f, 0f, 2
                        ),
                        0f, 0f, if (column == 2) 16f else 0f, 0f, 11
                    ),
                    episode = running,
                )
            }
        }
    }
}
