package app.reels.ui

import androidx.compose.runtime.Composable
import app.util2.AppUtils

class ReelListLambda(
    private val items: ArrayList<Pair<*, *>>,
    private val selectable: Boolean,
    private val onSelect: (Pair<*, *>) -> Unit,
    private val kind: Int,
) {
    // The receiver is a grid item scope for kinds 0 and 1 and a list item scope otherwise.
    @Composable
    fun Any.invoke(index: Int) {
        // The index must be within items, or this throws.
        val item = items[index]
        // Kinds 0 and 1 share the continue-watching item, and any other kind shows a history row.
        when (kind) {
            0, 1 -> AppUtils.ContinueWatchingItem(selectable, item, onSelect)
            else -> {
                AppUtils.HistoryRow(null, selectable, item, onSelect)
            }
        }
    }
}
