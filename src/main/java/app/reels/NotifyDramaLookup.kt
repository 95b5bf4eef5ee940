package app.reels

import com.cybelor.reels.AppPreferences
import com.cybelor.reels.data.LocalShortPlay
import com.google.gson.Gson

/**
 * Loads the dramas a notification may show (ShortPlayManager.fetchNotifyDramas): the catalogue's
 * dramas with the configured ids. A match is cached; no match remembers the ids and the time, so
 * the same ids are not looked up again within the window.
 */
class NotifyDramaLookup(
    private val onResult: (List<LocalShortPlay>?) -> Unit,
    private val dramaIds: List<Long>,
    private val isDebug: Boolean
) : Runnable {
    override fun run() {
        val catalogue = ShortPlayManager.recommendLiveData.value.orEmpty()
        val plays = dramaIds.mapNotNull { id -> catalogue.find { it.id == id } }.map { drama ->
            LocalShortPlay(drama.id, drama.platform, drama.coverImage, drama.title, drama.desc)
        }
        if (plays.isEmpty()) {
            AppPreferences.store.putString("matchNotifyIds", dramaIds.joinToString())
            AppPreferences.store.putLong(System.currentTimeMillis(), "noMatchNotifyDataTime")
            onResult(null)
            return
        }
        // Debug runs always look the dramas up afresh.
        if (!isDebug) {
            AppPreferences.store.putString("newCacheLocalShortPlay", Gson().toJson(plays))
        }
        onResult(plays)
    }
}
