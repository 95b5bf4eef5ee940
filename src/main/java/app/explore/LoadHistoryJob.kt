/*
 * Pairs stored history entries, newest updateTime first, with dramas of the same uuid from
 * ShortPlayManager's recommend list, then replaces the host fragment's stateHolder contents with
 * those pairs.
 */
package app.explore

import com.cybelor.reels.model.room.entity.HistoryEntity

import app.database.DatabaseProvider

import kotlinx.coroutines.CoroutineScope

import app.reels.ReelDrama
import app.reels.ShortPlayManager

import java.util.ArrayList

class LoadHistoryJob(
  private val historyState: ComposeHostFragment,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val arrayList = ArrayList<Pair<ReelDrama, HistoryEntity>>()

    val historyList: List<HistoryEntity> = DatabaseProvider.getInstance().historyDao().getAll()
      .sortedWith(compareByDescending { it.updateTime })

    val historyMapByChannelId = ShortPlayManager.recommendLiveData.value.orEmpty()

    // An empty recommend list leaves stateHolder untouched instead of clearing it.
    if (historyMapByChannelId.isNotEmpty()) {
      val footprintMapByChannelId = historyList
      footprintMapByChannelId.forEach {
        val channelId = it.uuid
        // History entries without a matching drama are dropped, and the pairs keep the history
        // order.
        val dramaRecord = historyMapByChannelId.firstOrNull {
          it.uuid == channelId
        }
        if (dramaRecord != null) {
          arrayList.add(Pair(dramaRecord, it))
        }
      }

      // 放入到存储空间
      historyState.stateHolder.clear()
      historyState.stateHolder.addAll(arrayList)
    }
  }
}
