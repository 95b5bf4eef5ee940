/*
 * Checks the History and My List screens. With nothing saved they show only a title and an
 * empty-state line. With saved rows they list catalogue dramas newest first, with episode counts.
 * Each screen is read with Screens.texts once its text count is past 2.
 */
package com.cybelor.reels

import app.reels.ShortPlayManager
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest : ServerTest() {

    @Test
    fun historyAndMyListShowCatalogueDramasNewestFirstOrTheirEmptyState() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        val emptyHistory = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Two texts means just the title and the empty-state line.
        waitFor { Screens.texts(emptyHistory).size == 2 }
        assertEquals(listOf("History", "No history yet"), Screens.texts(emptyHistory))

        // 9999 is not in the catalogue; each row is written a little after the one before.
        runBlocking(Dispatchers.IO) {
            for (id in listOf("1002", "9999", "1001")) {
                ShortPlayManager.saveHistoryEpisode(id, "self", 2)
                ShortPlayManager.addToWatchlist(id, "self", "play_page")
                // Five milliseconds apart, so each row is written later than the one before.
                Thread.sleep(5)
            }
        }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        waitFor { Screens.texts(history).size > 2 }
        // Newest first: 1001, then 1002; 9999 has no catalogue drama and is left out. "EP.2 / 4"
        // is the saved episode over the drama's episode count.
        assertEquals(listOf("History", "The Billionaire's Secret Bride", "EP.2 / 4", "Return of the Alpha King", "EP.2 / 3"),
            Screens.texts(history))
        val myList = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        waitFor { Screens.texts(myList).size > 2 }
        assertEquals(listOf("My List", "The Billionaire's Secret Bride", "4 episodes", "Return of the Alpha King", "3 episodes"),
            Screens.texts(myList))
    }
}
