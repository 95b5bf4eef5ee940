package app.explore

import android.os.CancellationSignal
import com.cybelor.reels.model.room.entity.HistoryEntity
import app.media.HistoryQuery
import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment

/**
 * 加载短剧播放历史（续播逻辑）
 *
 * - 从 Room 读取 HistoryEntity 获取 playingEp（上次播放集数）
 * - 构建 ShortPlayReelFragment 并设置到 playerLiveData
 */
suspend fun loadPlaybackHistory(
    fragment: ExplorePageFragment,
    item: ReelDrama
) {
    // 检查追剧状态
    val uuid = item.uuid
    // Following state is published before the history query, so it does not wait on the database.
    val isFollowing = ShortPlayManager.isCollected(uuid)
    fragment.isFollowing.value = isFollowing

    // 读取播放历史获取续播集数
    val dao = DatabaseProvider.getInstance().historyDao()
    // One bound argument; SQLite argument indexes start at 1, so uuid goes to index 1.
    val sql = "SELECT * FROM HistoryEntity WHERE uuid = ?"
    val statement = eeaeaa.aeaeooeooe_2.eaaooaoeo(1, sql)
    statement.eoeaeoaa(1, uuid)
    val cancellationSignal = CancellationSignal()
    val queryCallable = HistoryQuery(dao, statement, 1)
    val history = oaeeeee.aaaeaoeo_2.oeeae(
        dao.db,
        cancellationSignal,
        queryCallable
    ) as HistoryEntity?

    val playingEp = history?.playingEp ?: 1

    // 构建播放 Fragment
    val playerListener = com.facebook.ads.aaaeaoeo_2(fragment, 2)
    // playingEp falls back to episode 1 when no history row exists for this uuid.
    val player = ShortPlayReelFragment()
    player.listener = playerListener
    player.dramaData = item
    player.playSingleItem = true
    player.startIndex = playingEp
    player.progressBarRaised = false
    player.playbackSpeed = 1.0f
    // setValue must run on the main thread, so this suspend function must be called from there.
    fragment.playerLiveData.value = player
}
