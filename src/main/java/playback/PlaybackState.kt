package playback

import androidx.room.RoomSQLiteQuery
import app.database.DatabaseProvider
import app.reels.ReelDrama
import com.cybelor.reels.App
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.source.DirectUrlSource
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What PlayerComposables.RewardDialog plays behind its dimmed layer. Its caller, the player page's
 * unlock popup, hands in the drama, as the popup's lowered recompose lambda (ToggleAction) does.
 */
typealias PlaybackState = ReelDrama

private val players = WeakHashMap<ReelDrama, TTVideoEngine>()

/** The popup's own muted player of this drama. */
val ReelDrama.player: TTVideoEngine
    get() = players.getOrPut(this) { TTVideoEngine(App.getContext(), 0).apply { setIsMute(true) } }

/** Prepares episode [index] from the episodes the player page cached for this drama, and plays it. */
suspend fun ReelDrama.prepare(index: Int) {
    val episode = withContext(Dispatchers.IO) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM VaseEpDetailEntity WHERE dramaId = ?", 1)
        query.bindString(1, vaseDrama?.dramaId ?: "")
        DatabaseProvider.getInstance().vaseEpDetailDao().readEpisodes(query).firstOrNull { it.ep == index }
    }
    val url = episode?.playUrl ?: return
    player.setStrategySource(
        DirectUrlSource.Builder().setVid(episode.vid ?: "")
            .addItem(DirectUrlSource.UrlItem.Builder().setUrl(url).setCacheKey(TTVideoEngine.computeMD5(url)).build())
            .build(),
    )
    player.prepare()
    player.play()
}
