package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A VIP's unlock of episode [index] of the drama [id] is stored (TaggedHolder launches it before the episode
 * plays); [completion] is the lowered block's continuation, null when launched.
 */
class PlayEventReporter(
    private val id: Long,
    private val drama: ReelDrama,
    private val index: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The DAOs block, so the row is written off the main thread.
        withContext(Dispatchers.IO) { ShortPlayManager.saveUnlockedEpisode(id.toString(), drama.platform, index) }
    }
}
