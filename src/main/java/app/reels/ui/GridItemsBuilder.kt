/*
 * Supplies a lazy grid's content lambda, adding one item for each index in an inclusive range and
 * giving every item the same row count, counters, tap handler and width callback.
 */
package app.reels.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import aoeeoeooao.TabList

/**
 * LazyVerticalGrid 的 content：对 range.second..range.third（含两端）的每个下标
 * 各挂一个 item，item 内容为 [ReelItemComposable]。
 */
class GridItemsBuilder(
    private val range: Triple<*, Int, Int>,
    private val currentRows: Int,
    private val interactionCount: Int,
    private val onTap: TabList,
    private val rewardValue: Boolean,
    private val currentColumnWidth: (Int) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // The first Triple component is never read; for example second=3 and third=5 add items 3,
        // 4 and 5, while second greater than third adds none.
        for (index in range.second..range.third) {
            scope.item {
                ReelItemComposable(
                    index,
                    currentRows,
                    interactionCount,
                    onTap,
                    rewardValue,
                    currentColumnWidth,
                )
            }
        }
    }
}
