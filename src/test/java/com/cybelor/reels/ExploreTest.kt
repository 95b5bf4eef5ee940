/*
 * Checks the Explore tab of the main screen against DramaServer. It covers the feed's pages, the
 * continue-watching card, and which page's player plays. It also covers the overlay's My List and
 * Episodes actions and the retry card for a drama outside the catalogue. Tests switch the main
 * pager to position 1 to reach ExploreFragment. They read player state through episodeOne, which
 * finds a page fragment by its shortPlayId argument.
 */
package com.cybelor.reels

import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.database.DatabaseProvider
import app.explore.PagerFragmentAdapter
import app.explore.ExploreFragment
import app.explore.ExplorePageFragment
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DramaServer

@RunWith(RobolectricTestRunner::class)
class ExploreTest : ServerTest() {

    @Test
    fun theExploreFeedHasAPagePerDramaAndTheContinueCardShowsTheLastWatchedOne() {
        // History for 1002 at episode 3 is saved before the screen opens, so the continue card has
        // a drama to show.
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1002", "self", 3) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        // Position 1 of the main pager is the Explore tab; false skips the scroll animation.
        main.binding.viewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val explore = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        waitFor { explore.binding.exploreViewpager.adapter != null }

        // The feed runs round the catalogue: each drama has one page in every turn.
        val feed = explore.binding.exploreViewpager.adapter as PagerFragmentAdapter
        // Pages 0 to 2 are built straight from the adapter, and each one's shortPlayId argument is
        // read.
        val pages = (0 until 3).map { feed.createFragment(it).requireArguments().getLong("shortPlayId") }
        assertEquals(listOf(1001L, 1002L, 1003L), pages.sorted())
        waitFor { "Continue watching" in Screens.texts(explore.binding.viewPainterContainer) }
        // The card names 1002's drama with the saved episode, EP.3.
        assertEquals(listOf("Return of the Alpha King", "Continue watching", "✕", "EP.3"),
            Screens.texts(explore.binding.viewPainterContainer))
    }

    /** The playback state of episode 1's engine on the feed page of the drama at [position] (1 playing, 2 paused). */
    private fun episodeOne(explore: ExploreFragment, position: Int): Int? {
        // The adapter's source lists the dramas' ids. position % size wraps past the end, so
        // position 4 with three ids reads ids[1].
        val ids = (explore.binding.exploreViewpager.adapter as PagerFragmentAdapter).source as List<*>
        return explore.childFragmentManager.fragments.filterIsInstance<ExplorePageFragment>()
            .firstOrNull { it.requireArguments().getLong("shortPlayId") == ids[position % ids.size] }
            ?.playerLiveData?.value?.playerHolder?.value?.players?.get(1)?.player?.playbackState
    }

    /** The main screen's Explore tab, once its first page plays. */
    private fun openFeed(): ExploreFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        main.binding.viewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val explore = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // Returns only once the first page's episode 1 reports state 1, playing.
        waitFor { episodeOne(explore, 0) == 1 }
        return explore
    }

    @Test
    fun theFeedPlaysThePageShownAndPausesThePageLeft() {
        val explore = openFeed()
        assertEquals(1, episodeOne(explore, 0))

        explore.binding.exploreViewpager.setCurrentItem(1, false)
        waitFor { episodeOne(explore, 1) == 1 }
        assertEquals(1, episodeOne(explore, 1))
        // Leaving page 0 moved its engine to state 2, paused.
        assertEquals(2, episodeOne(explore, 0))
    }

    @Test
    fun theOverlaysAddToMyListAddsTheDramasMyListRowAndEpisodesOpensThePlayer() {
        val explore = openFeed()
        // The first id in the feed's source; its page is then found by comparing shortPlayId.
        val id = ((explore.binding.exploreViewpager.adapter as PagerFragmentAdapter).source as List<*>)[0]
        val page = explore.childFragmentManager.fragments.filterIsInstance<ExplorePageFragment>()
            .first { it.requireArguments().getLong("shortPlayId") == id }
        val overlay = page.requireView().findViewById<ComposeView>(R.id.compose_short)!!
        waitFor { page.getDramaInfo() != null }
        assertTrue(page.getDramaInfo()!!.title in Screens.texts(overlay))

        Screens.click(overlay, "Add to My List")
        // Re-reads the My List row keyed id_self, off the main thread, on each call.
        val row = { runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().collectDao().find("${id}_self") } }
        waitFor { row() != null }
        assertNotNull(row())
        assertTrue("In My List" in Screens.texts(overlay))

        // Episodes opens the page's drama in the player.
        Screens.click(overlay, "Episodes")
        // Read with no wait, right after the click.
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(FlowActivity::class.java.name, started.component!!.className)
        // The drama id travels as the Long extra "id"; -1 would mean it is absent.
        assertEquals(id, started.getLongExtra("id", -1))
    }

    @Test
    fun aFeedPageOfADramaNotInTheCatalogueShowsTheRetryCard() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        // 999 is an id the catalogue doesn't hold; the page is added straight into the activity's
        // content.
        val page = ExplorePageFragment().apply { arguments = Bundle().apply { putLong("shortPlayId", 999L) } }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val overlay = page.requireView().findViewById<ComposeView>(R.id.compose_short)!!
        waitFor { "Couldn't load" in Screens.texts(overlay) }
        // The page's event reached the server with film_id posted as the text "null".
        assertTrue(DramaServer.posts.toList().any { "\"explore_page\"" in it && "\"pluton\$film_id\":\"null\"" in it })

        // Retry takes the card away and asks for the catalogue again.
        Screens.click(overlay, "Check your connection and try again.")
        waitFor { "Couldn't load" !in Screens.texts(overlay) }
        // After the retry, the page's player state is back to null.
        assertEquals(null, page.playerState.value)
    }
}
