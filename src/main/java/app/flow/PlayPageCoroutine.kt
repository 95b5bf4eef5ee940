/*
 * Removes this drama from the watchlist, marking the source as the play page.
 */
package app.flow

import app.reels.ReelDrama
import app.reels.ShortPlayManager

internal suspend fun ReelDrama.removeFromWatchlistForPlayPage() {
    ShortPlayManager.removeFromWatchlist(id = id.toString(), platform = platform, from = "play_page")
}
