/*
 * Removes the given drama from the watchlist, tagged with the explore page source.
 */
package app.explore

import app.reels.ReelDrama
import app.reels.ShortPlayManager

internal suspend fun reportExplorePage(drama: ReelDrama) {
    ShortPlayManager.removeFromWatchlist(drama.id.toString(), drama.platform, "explore_page")
}
