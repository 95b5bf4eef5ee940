package app.explore

import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayReelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    // findSync is the DAO's "SELECT * FROM HistoryEntity WHERE uuid = ?"; Room answers off the main thread.
    val history = withContext(Dispatchers.IO) { dao.findSync(uuid) }

    val playingEp = history?.playingEp ?: 1

    // 构建播放 Fragment
    // Its listener (com.facebook.ads.aaaeaoeo_2, kind 2) stays out: a merged library class on an older listener type.
    // playingEp falls back to episode 1 when no history row exists for this uuid.
    val player = ShortPlayReelFragment()
    player.dramaData = item
    player.playSingleItem = true
    player.startIndex = playingEp
    player.isProgressBarRaised = false
    player.videoSpeed = 1.0f
    // setValue must run on the main thread, so this suspend function must be called from there.
    fragment.playerLiveData.value = player
}
