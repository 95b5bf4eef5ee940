/*
 * Reads whether the item's uuid is collected in ShortPlayManager and stores that boolean in the
 * fragment's isFollowing value.
 */
package app.explore

import kotlinx.coroutines.CoroutineScope
import app.reels.ReelDrama
import app.reels.ShortPlayManager

class ObserveStateJob(
    private val viewModel: ExplorePageFragment,
    private val item: ReelDrama
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val reelsAdapter = viewModel
        val targetId = item.uuid

        val isFavorite: Boolean = ShortPlayManager.isCollected(targetId)
        reelsAdapter.isFollowing.value = isFavorite
    }
}
