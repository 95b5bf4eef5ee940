package app.explore

import app.database.DatabaseProvider
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import app.reels.ShortPlayPlaybackListener
import app.reels.SuccessCallback
import app.reels.ShortPlayReelFragment
import ads.admob.AdCache
import androidx.lifecycle.Lifecycle
import com.cybelor.reels.AppConstants
import com.cybelor.reels.EventReporter
import com.cybelor.reels.model.user.UserSubscriptions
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
    val playerListener = ExplorePlayListener(fragment)
    // playingEp falls back to episode 1 when no history row exists for this uuid.
    val player = ShortPlayReelFragment()
    player.listener = playerListener
    player.dramaData = item
    player.playSingleItem = true
    player.startIndex = playingEp
    player.isProgressBarRaised = false
    player.videoSpeed = 1.0f
    // setValue must run on the main thread, so this suspend function must be called from there.
    fragment.playerLiveData.value = player
}

/**
 * The feed page's player listener: the explore kind of com.facebook.ads.aaaeaoeo_2 (a merged class left out of the
 * build, on an older listener type), its case copied whole into the methods this listener type has: onPlayProgress
 * is updateProgress, shouldIntercept isBlocked; its item callbacks have no counterpart here.
 */
class ExplorePlayListener(private val explore: ExplorePageFragment) : ShortPlayPlaybackListener {

    override fun updateProgress(episodeIndex: Int, progressMs: Long?) {
        if (explore.lifecycle.currentState != Lifecycle.State.RESUMED) {
            explore.playerLiveData.value?.pausePlay()
        }
        if (progressMs != null) {
            // Progress is in milliseconds, so 10000 is 10 s. isLoaded makes the event fire once per item.
            if (progressMs >= 10000L && !explore.isLoaded) {
                explore.isLoaded = true
                explore.reportExploreEvent("explore_10s_watch", true)
            }
            // 20000 ms is 20 s. The flag is set before the activity, VIP and config checks, so a failed check
            // still uses up the trigger.
            if (progressMs >= 20000L && !explore.isAdTriggered) {
                explore.isAdTriggered = true
                val activity = explore.activity
                if (activity != null && !UserSubscriptions.isVip()) {
                    val config = EventReporter.fetchAdsConfig()
                    // Any one of the three flags is enough to show the ad. A null config shows none.
                    if (config?.int_back == true || config?.int_drama == true || config?.tap_drama == true) {
                        val lastToponId = AdCache.lastToponId
                        AdCache.getAd(AppConstants.adUnitInterstitial).show(activity, "ads_play", true)
                    }
                }
            }
        }
    }

    override fun onError(message: String) {
        // A null drama info is logged as the string "null", not skipped.
        EventReporter.logParamEvent(
            "drama_play",
            Pair("film_id", explore.getDramaInfo()?.id.toString()),
            Pair("drama_mode", explore.getDramaInfo()?.platform.toString()),
            Pair("error", message)
        )
    }

    // The explore page doesn't handle pause.
    override fun onPause() {}

    // No index is intercepted.
    override fun isBlocked(episodeIndex: Int): Boolean = false

    override fun onVideoCompleted(dramaData: ReelDrama?, episodeIndex: Int) {}

    override fun onShowDetail(dramaData: ReelDrama?) {}

    override fun onPlaying(dramaData: ReelDrama?, episodeIndex: Int) {}

    override fun showAd(dramaData: ReelDrama?, episodeIndex: Int, callback: SuccessCallback) {}

    override fun onPlayed(dramaData: ReelDrama?, episodeIndex: Int) {}

    override fun onItemSelected(episodeIndex: Int) {}
}
