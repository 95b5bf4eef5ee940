/*
 * Reads a drama's cached episode rows through the Room DAO, orders them by episode number, and
 * then either posts them to episodesLiveData or calls requestEpisodeDetail for fresh data. An
 * empty cache always triggers the request. Otherwise, expiry is judged on the current episode in
 * single-episode mode, or on the last sorted episode in list mode.
 */
package app.episode

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import app.database.DatabaseProvider
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity

suspend fun EpisodeFragment.loadCachedEpisodes(dramaId: String) {
    val dao = DatabaseProvider.getInstance().vaseEpDetailDao()
    val query = RoomSQLiteQuery.acquire("SELECT * FROM VaseEpDetailEntity WHERE dramaId = ?", 1)
    query.bindString(1, playInfo?.dramaId ?: "")
    val episodes = dao.readEpisodes(query)
    val list = episodes.sortedWith(Comparator<VaseEpDetailEntity> { a, b -> compareValues(a.ep, b.ep) })
    if (list.isEmpty()) {
        EpisodeFragment.requestEpisodeDetail(this, dramaId)
        return
    }
    // Cached episodes are only reused while they have not expired
    if (singleEpisode) {
        val entity = list.firstOrNull { it.ep == episodeNumber }
        // A null expireTime counts as 0, so such a row always reads as expired.
        if (entity != null && (entity.expireTime ?: 0L) >= System.currentTimeMillis()) {
            episodesLiveData.postValue(list)
            return
        }
        EpisodeFragment.requestEpisodeDetail(this, dramaId)
        return
    }
    // With one cached row or fewer, list mode refetches whatever the expiry.
    if (list.size <= 1) {
        EpisodeFragment.requestEpisodeDetail(this, dramaId)
    } else {
        val entity = list.last()
        if ((entity.expireTime ?: 0L) < System.currentTimeMillis()) {
            EpisodeFragment.requestEpisodeDetail(this, dramaId)
        } else {
            episodesLiveData.postValue(list)
        }
    }
}
