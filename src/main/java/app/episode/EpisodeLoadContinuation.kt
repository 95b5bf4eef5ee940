package app.episode

import android.os.CancellationSignal
import app.database.DatabaseProvider
import com.cybelor.reels.model.room.ReelDatabase_Impl
import com.cybelor.reels.model.room.entity.VaseEpDetailEntity
import eeaeaa.aeaeooeooe_2
import eeoaaooo.ooeoooee_2
import java.util.concurrent.Callable
import oaeeeee.aaaeaoeo_2

suspend fun EpisodeFragment.loadCachedEpisodes(dramaId: String) {
    val dao = DatabaseProvider.getInstance().vaseEpDetailDao()
    val query = aeaeooeooe_2.eaaooaoeo(1, "SELECT * FROM VaseEpDetailEntity WHERE dramaId = ?")
    query.eoeaeoaa(1, playInfo?.dramaId ?: "")
    val signal = CancellationSignal()
    val episodes = aaaeaoeo_2.oeeae(dao.db as ReelDatabase_Impl, signal, Callable { dao.readEpisodes(query) })
    val list = ooeoooee_2.oaaaa(episodes, Comparator<VaseEpDetailEntity> { a, b -> compareValues(a.ep, b.ep) })
    // With no cached rows, the episodes are fetched from the network.
    if (list.isEmpty()) {
        requestEpisodeDetail(dramaId)
        return
    }
    // Cached episodes are only reused while they have not expired
    if (isSingleEpisode) {
        val entity = list.firstOrNull { it.ep == start }
        // Only the row for start decides. A null expireTime counts as 0, so that row is treated as
        // expired.
        if (entity != null && (entity.expireTime ?: 0L) >= System.currentTimeMillis()) {
            episodesLiveData.aoeaeoaae(list)
            return
        }
        requestEpisodeDetail(dramaId)
        return
    }
    // A single cached row is not enough for a multi-episode list, so the episodes are fetched
    // again.
    if (list.size <= 1) {
        requestEpisodeDetail(dramaId)
    } else {
        val entity = ooeoooee_2.eoao(list)
        if ((entity.expireTime ?: 0L) < System.currentTimeMillis()) {
            requestEpisodeDetail(dramaId)
        } else {
            episodesLiveData.aoeaeoaae(list)
        }
    }
}
