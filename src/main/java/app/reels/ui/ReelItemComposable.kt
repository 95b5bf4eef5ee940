/*
 * Draws one numbered grid cell: it turns the cell's index into flags by comparing it with the
 * current index, the last index and the selected id set, then passes those flags to a badge
 * composable.
 */
package app.reels.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.player.ui.PlayerComposables

class ReelItemComposable(
    private val index: Int,
    private val currentIndex: Int,
    private val lastIndex: Int,
    private val selectedIds: Set<Int>,
    private val isSelected: Boolean,
    private val onToggle: (Int) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.invoke() {
        val isPlaying = index == currentIndex
        // True only past lastIndex: with lastIndex 3, index 4 sets it and index 3 does not.
        val isWatched = index > lastIndex
        val isFavorited = selectedIds.contains(index)
        val onClick = remember(onToggle) { { value: Int -> onToggle(value) } }
        PlayerComposables.DigitBadge(index, isPlaying, isWatched, isFavorited, isSelected, onClick)
    }
}
