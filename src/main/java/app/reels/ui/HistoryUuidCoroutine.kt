package app.reels.ui

import androidx.compose.runtime.MutableState
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlinx.coroutines.CoroutineScope
import app.reels.ShortPlayManager

/**
 * Looks up whether the history entry's uuid is collected and stores the result in [stateHolder].
 */
class HistoryUuidCoroutine(
    val entity: Pair<*, *>,
    val stateHolder: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If entity.second is not a HistoryEntity, the cast throws before isCollected runs and
        // stateHolder keeps its old value.
        ShortPlayManager.isCollected(
            (entity.second as HistoryEntity).uuid,
        ).also { stateHolder.value = it }
    }
}
