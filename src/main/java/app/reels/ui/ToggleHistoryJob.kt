/*
 * Toggles a drama's watchlist entry from the history page: it is removed when flag is true and
 * added otherwise, and flag is then inverted to match the new state.
 */
package app.reels.ui

import app.reels.ReelDrama
import app.reels.ShortPlayManager
import androidx.compose.runtime.MutableState

suspend fun toggleHistoryJob(pair: Pair<ReelDrama, *>, flag: MutableState<Boolean>) {
    if (flag.value) {
        ShortPlayManager.removeFromWatchlist(
            pair.first.id.toString(),
            pair.first.platform,
            "history_page"
        )
    } else {
        ShortPlayManager.addToWatchlist(
            pair.first.id.toString(),
            pair.first.platform,
            "history_page"
        )
    }
    flag.value = !flag.value
}
