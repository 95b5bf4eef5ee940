/*
 * Renders one pager page as a five-column grid, 220 dp tall, with 8 dp between rows and 7 dp
 * between columns. invoke looks up the page's item. When the item exists, it remembers a
 * GridItemsBuilder built from that item and the selection inputs, and passes it to the grid as its
 * content, so the page's cells come from that builder.
 */
package app.reels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope

class PagerContentLambda(
    private val items: ArrayList<Triple<*, *, *>>,
    private val currentPage: Int,
    private val selectedPage: Int,
    private val pageSelector: Set<Int>,
    private val isEnabled: Boolean,
    private val onPageSelect: (Int) -> Unit,
) {
    @Composable
    fun PagerScope.invoke(page: Int) {
        // Pages past the end of items, or negative ones, give null and draw nothing; for example,
        // with three items, page 3 shows an empty page.
        val item = items.getOrNull(page)
        if (item != null) {
            val modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .padding(horizontal = 5.dp)
            val columns = GridCells.Fixed(5)
            val verticalArrangement = Arrangement.spacedBy(8.dp)
            val horizontalArrangement = Arrangement.spacedBy(7.dp)
            // Keyed on every input, so the content builder is rebuilt only when one of them
            // changes, not on each recomposition.
            val content: LazyGridScope.() -> Unit = remember(
                item,
                currentPage,
                selectedPage,
                pageSelector,
                isEnabled,
                onPageSelect,
            ) {
                GridItemsBuilder(
                    item,
                    currentPage,
                    selectedPage,
                    pageSelector,
                    isEnabled,
                    onPageSelect,
                )
            }
            LazyVerticalGrid(
                columns = columns,
                modifier = modifier,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                content = content,
            )
        }
    }
}
