package app.flow

import com.cybelor.reels.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After a handled deep link (MainActions case 0) the linked drama opens first; the main screen's
 * own prompts wait a moment before eventData lets them show.
 */
class ShowAfterDelay(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        activity.eventData.value = true
    }
}
