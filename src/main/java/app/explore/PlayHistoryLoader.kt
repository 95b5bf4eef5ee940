/*
 * Runs as a suspend block: it reads the history row for the drama's uuid through Room, then builds
 * and attaches a player fragment that starts from the saved episode.
 */
package app.explore

import aeaaeoo.LaunchScope

import android.os.CancellationSignal

import com.cybelor.reels.model.room.ReelDatabase_Impl
import com.cybelor.reels.model.room.entity.HistoryEntity

import eeaeaa.SqlQuery
import app.database.DatabaseProvider
import oaeeeee.CoroutinesRoomHelper
import app.media.HistoryQuery
import app.reels.ReelDrama
import app.reels.ShortPlayReelFragment

/**
 * Looks up the last played episode of [shortPlay] and attaches a single-item player to [owner].
 */
class PlayHistoryLoader(
    val shortPlay: ReelDrama,
    val owner: HomeBannerFragment
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        val dao = DatabaseProvider.getInstance().historyDao()
        val database = dao.type as ReelDatabase_Impl
        // One-argument query; the uuid is bound to placeholder 1 just below.
        val acquire = SqlQuery.acquire(
            1,
            "SELECT * FROM HistoryEntity WHERE uuid = ?"
        )
        acquire.bindString(1, shortPlay.uuid)
        val signal = CancellationSignal()
        val query = HistoryQuery(dao, acquire, 1)
        val entity = CoroutinesRoomHelper.execute(database, signal, query) as HistoryEntity?
        val epId = entity?.playingEp ?: 1
        val listener = com.facebook.ads.aaaeaoeo_2(owner, 1)
        val reel = ShortPlayReelFragment()
        reel.listener = listener
        reel.dramaData = shortPlay
        // Single-item mode, a raised progress bar and normal speed are all set before attach hands
        // the fragment over.
        reel.playSingleItem = true
        reel.startIndex = epId
        reel.progressBarRaised = true
        reel.playbackSpeed = 1.0f
        owner.playerHolder.attach(reel)
    }

}
