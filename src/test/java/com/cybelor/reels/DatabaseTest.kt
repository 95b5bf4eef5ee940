/*
 * Checks the Room database behind history, My List and unlocks. One test writes a version-1 file
 * by hand with raw SQL. It then checks that opening the file through DatabaseProvider keeps the
 * old row and accepts drama-order rows. The other test goes through ShortPlayManager's history,
 * watchlist and unlock calls and reads each result back.
 */
package com.cybelor.reels

import app.database.DatabaseProvider
import com.cybelor.reels.model.room.entity.DramaOrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.reels.ShortPlayManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import utils.combinePlayIdAndPlatform
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun anOlderDatabaseKeepsItsHistoryAndGainsTheNewTables() {
        // What version 1 of the app left on the device: its three tables and one watched drama.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("JaldaLioRoom", 0, null).use { db ->
            listOf("CollectEntity" to "", "HistoryEntity" to ", `playingEp` INTEGER, `allPlayedEps` TEXT",
                "UnlockEntity" to ", `currentUnlockEp` INTEGER, `allUnlockEps` TEXT").forEach { (table, more) ->
                db.execSQL("CREATE TABLE `$table` (`uuid` TEXT NOT NULL, `updateTime` INTEGER, `platform` TEXT, `playId` TEXT$more, PRIMARY KEY(`uuid`))")
            }
            // One history row for drama 7 on self: uuid 7_self, playing episode 3, played episodes
            // [1,2,3].
            db.execSQL("INSERT INTO HistoryEntity VALUES ('7_self', 1, 'self', '7', 3, '[1,2,3]')")
            // Version 1 makes Room find an older database and upgrade it on open rather than
            // create it afresh.
            db.version = 1
        }
        // Room refuses queries on the main thread, which the test runs on.
        runBlocking(Dispatchers.IO) {
            val database = DatabaseProvider.getInstance()
            // The old row is read back with its playing episode, so the upgrade kept it.
            assertEquals(3, database.historyDao().findSync("7_self")?.playingEp)
            database.reelDao().insertDramaOrder(DramaOrderEntity("7_self", "home", 2L))
            database.reelDao().insertDramaOrder(DramaOrderEntity("9_self", "explore", 3L))
            assertEquals(2, database.reelDao().getDramaOrder("9_self")?.order)
        }
    }

    @Test
    fun historyFavouritesAndUnlocksAreWrittenAndReadBack() = runBlocking(Dispatchers.IO) {
        // The key is "7_self", the same form the history, My List and unlock rows use.
        val uuid = combinePlayIdAndPlatform("7", "self")
        ShortPlayManager.saveHistoryEpisode("7", "self", 1)
        ShortPlayManager.saveHistoryEpisode("7", "self", 3)
        // After 1, 3, 1, the playing episode is the last one saved, which is 1. The played list
        // keeps each episode once, in first-seen order: [1,3].
        ShortPlayManager.saveHistoryEpisode("7", "self", 1)
        val history = DatabaseProvider.getInstance().historyDao().findSync(uuid)!!
        assertEquals(1, history.playingEp)
        assertEquals("[1,3]", history.allPlayedEps)

        ShortPlayManager.addToWatchlist("7", "self", "play_page")
        assertTrue(ShortPlayManager.isCollected(uuid))
        ShortPlayManager.removeFromWatchlist("7", "self", "play_page")
        assertFalse(ShortPlayManager.isCollected(uuid))

        ShortPlayManager.saveUnlockedEpisode("7", "self", 12)
        assertEquals(12, ShortPlayManager.getCurrentUnlockEp(uuid))
    }
}
