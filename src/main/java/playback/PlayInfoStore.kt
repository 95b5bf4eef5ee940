package playback

import androidx.compose.runtime.mutableStateOf
import app.database.DatabaseProvider
import app.reels.ReelDrama
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The drama to continue watching with its history row; the continue-watching card shows it, null hides it. */
object PlayInfoStore {
    val playInfo = mutableStateOf<Pair<ReelDrama, HistoryEntity>?>(null)

    @JvmStatic
    fun setPlayInfo(info: Pair<ReelDrama, HistoryEntity>?) {
        playInfo.value = info
    }

    /** Takes the newest history row whose drama is in [dramas] (the DAO blocks, so it reads on IO). */
    suspend fun load(dramas: List<ReelDrama>) {
        val info = withContext(Dispatchers.IO) {
            DatabaseProvider.getInstance().historyDao().getAll()
                .sortedByDescending { it.updateTime ?: 0L }
                .firstNotNullOfOrNull { row -> dramas.firstOrNull { it.uuid == row.uuid }?.let { it to row } }
        }
        withContext(Dispatchers.Main) { setPlayInfo(info) }
    }
}
