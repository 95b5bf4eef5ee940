/*
 * Drives the player screen, FlowActivity, under Robolectric. The helpers build a main screen so
 * the catalogue loads, then open a drama from the history page or through FlowActivity.start and
 * wait for its player. Tests set Remote Config defaults under the ads and drama_remote keys to
 * change unlock limits, rewarded and interstitial ads, and what happens at a drama's end; the
 * defaults are blanked after each test. Results are read from the database DAOs for history,
 * unlock and My List rows, from the activity's fields, and from the ads_show and other posts that
 * DramaServer records.
 */
package com.cybelor.reels

import com.cybelor.reels.data.api.UserInfoBean

import com.cybelor.reels.model.user.UserSubscriptions

import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import app.database.DatabaseProvider
import app.episode.EpisodeFragment
import app.episode.VideoPlayerFragment
import ads.admob.AdCache
import com.cybelor.reels.data.VideoSpeedEnum
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DramaServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest : ServerTest() {

    @After
    fun resetConfig() {
        // Blank defaults undo whatever a test set, so the next test starts with neither ads nor
        // drama settings.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("ads" to "", "drama_remote" to ""))
    }

    /**
     * Rows are keyed "<id>_self", matching the "self" passed to saveHistoryEpisode. The read runs
     * on the IO dispatcher while the test blocks on it.
     */
    private fun history(id: String) = runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().historyDao().findSync("${id}_self") }

    /** The main screen loads the catalogue; a tap on the history row of [id] opens the player. */
    private fun openFromHistory(id: String): FlowActivity {
        // The main screen is built and then dropped; only its catalogue load, awaited next,
        // matters here.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        val page = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Waits until the page shows more than two texts before tapping a row by its title.
        waitFor { Screens.texts(page).size > 2 }
        Screens.click(page, "Return of the Alpha King")
        val intent = shadowOf(page).nextStartedActivity
        return Robolectric.buildActivity(FlowActivity::class.java, intent).setup().get()
    }

    /** Opens drama [id] in the player, as a tap elsewhere in the app does, once the catalogue is in. */
    private fun open(id: Long): FlowActivity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // Started from the application context, so the player's intent is read from the
        // application's shadow.
        FlowActivity.start(app, id, "history", "history_page")
        val player = Robolectric.buildActivity(FlowActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Returns only after currentPlayer has a value, so callers can dereference it.
        waitFor { player.currentPlayer.value != null }
        return player
    }

    /** Taps [text], then lets the sheets' slide animations finish. */
    private fun tap(player: FlowActivity, text: String) {
        Screens.click(player, text)
        // One second of paused clock lets sheet slide animations end before the next tap or
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Unlock rows use the same "<id>_self" key as history rows.
     */
    private fun unlocked(id: String) = runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().unlockDao().find("${id}_self") }

    @Test
    fun aHistoryTapPlaysTheDramaFromTheStoredEpisodeAndHistoryFollowsPlayback() {
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1002", "self", 2) }
        val player = openFromHistory("1002")
        // Polls the player held for episode 2 until its state reads 1. The chain of safe calls
        // keeps the wait going while any link in it is still null.
        waitFor { (player.currentPlayer.value?.playerHolder?.value?.players?.get(2)?.player?.playbackState) == 1 }

        val episodes = player.currentPlayer.value!!.playerHolder.value as EpisodeFragment
        // The pager page and playingIndex both start at the stored episode 2.
        assertEquals(2, episodes.currentPage)
        assertEquals(2, player.playingIndex)
        // The stand-in engine finishes episode 2; the pager moves on and episode 3 is stored.
        waitFor { history("1002")?.playingEp == 3 }
        assertEquals(3, history("1002")?.playingEp)
        // players is indexed by episode number, so index 3 holds the fragment for episode 3.
        assertEquals(3, (episodes.players[3] as VideoPlayerFragment).episodeIndex)
    }

    @Test
    fun theFavouriteButtonAddsAndRemovesTheDramasMyListRow() {
        val player = open(1001)
        // Queries the row afresh on every call, so the two waits below see it appear and then
        // disappear.
        val collected = { runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().collectDao().find("1001_self") } }
        tap(player, "Add to My List")
        waitFor { collected() != null }
        assertEquals(true, player.collect)
        // The button's label changes once the drama is added, so the second tap uses the new text.
        tap(player, "In My List")
        waitFor { collected() == null }
        assertEquals(null, collected())
    }

    @Test
    fun anSdkDramaPlaysInTheSdksDetailPageOnToItsNextEpisode() {
        val player = open(101908)
        // The detail page reports episode 1 played, then its end, and plays episode 2.
        waitFor { player.playingIndex == 2 }
        assertEquals(2, player.playingIndex)
        // For this drama the detail holder must be the SDK's ShortPlayFragment rather than the
        // app's own episode pager.
        assertTrue(player.currentPlayer.value!!.detailFragmentHolder.value is ShortPlayFragment)
    }

    @Test
    fun aFavouriteOnTheThirdDayOpensTheRatingSheetAndALikeAsksForAReview() {
        val player = open(1001)
        // Set after the player opens, so the favourite tap that follows sees day 3; putInt takes
        // the value before the key.
        AppPreferences.store.putInt(3, "openAppLiveDay")
        tap(player, "Add to My List")
        tap(player, "Like")
        waitFor { "No, thanks" in Screens.texts(player) }
        // Lets the sheet's entry animation end before OK is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // OK runs the review flow (Play's stand-in shows no card); its end moves the sheet on to the thanks.
        tap(player, "OK")
        waitFor { "Thanks for your feedback" in Screens.texts(player) && "No, thanks" !in Screens.texts(player) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The second OK closes the thanks; afterwards showStarGuideDialog must clear.
        Screens.click(player, "OK")
        waitFor { !player.showStarGuideDialog }
        assertEquals(false, player.showStarGuideDialog)
    }

    @Test
    fun aLockedEpisodeIsUnlockedByARewardedAdForGiveEpMoreEpisodes() {
        // Only episode 1 is free; the stored episode 2 asks for an unlock by a rewarded ad.
        FirebaseRemoteConfig.getInstance().setDefaults(
            mapOf("ads" to "{\"unlock_int\":true}", "drama_remote" to "{\"eps_watch\":1,\"give_ep\":2}"))
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1001", "self", 2) }
        val player = open(1001)
        // With eps_watch 1 and give_ep 2, one rewarded unlock moves the limit from 1 to 1 + 2 = 3,
        // the value awaited here and checked on unlockIndex.
        waitFor { unlocked("1001")?.currentUnlockEp == 3 }

        assertEquals(3, player.unlockIndex)
        assertEquals(3, unlocked("1001")?.currentUnlockEp)
        // After the unlock, the player for episode 2 must reach state 1.
        waitFor { player.currentPlayer.value?.playerHolder?.value?.players?.get(2)?.player?.playbackState == 1 }
        assertEquals(1, player.currentPlayer.value?.playerHolder?.value?.players?.get(2)?.player?.playbackState)
    }

    @Test
    fun aRewardedAdThatFailsToLoadShowsTheErrorDialogAndRetryUnlocks() {
        FirebaseRemoteConfig.getInstance().setDefaults(
            mapOf("ads" to "{\"unlock_int\":true}", "drama_remote" to "{\"eps_watch\":1,\"give_ep\":2}"))
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1001", "self", 2) }
        // Makes full-screen ad loads fail with a no-fill error until it is reset. The finally
        // block clears it even when an assertion throws, so later tests load normally.
        FullScreenAd.loadError = LoadAdError(3, "no fill", "test")
        try {
            val player = open(1001)
            waitFor { "Retry" in Screens.texts(player) }
            assertTrue(DramaServer.posts.toList().any { "\"unlock_error\"" in it && "ad_load_error" in it })
            // No unlock row is written while the ad fails to load.
            assertEquals(null, unlocked("1001"))
            // Cleared before Retry so that the retried load succeeds.
            FullScreenAd.loadError = null
            tap(player, "Retry")
            waitFor { unlocked("1001")?.currentUnlockEp == 3 }
            assertEquals(3, unlocked("1001")?.currentUnlockEp)
            // The error dialog must be gone after the retried unlock.
            assertEquals(null, player.activeDialog)
        } finally {
            FullScreenAd.loadError = null
        }
    }

    @Test
    fun theUnlockLimitIsTheStoredRowElseEpsWatchElseSix() {
        // Each call builds a new main screen and player. With no config and no stored row the
        // limit is 6; eps_watch 2 then gives 2; a stored unlock row of 9 beats both.
        assertEquals(6, open(1003).unlockIndex)
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("drama_remote" to "{\"eps_watch\":2,\"give_ep\":2}"))
        assertEquals(2, open(1003).unlockIndex)
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveUnlockedEpisode("1003", "self", 9) }
        assertEquals(9, open(1003).unlockIndex)
    }

    @Test
    fun aChosenSpeedReachesTheEpisodesAndIsKeptForTheNextDrama() {
        val player = open(1001)
        tap(player, "Speed")
        tap(player, "1.5x")
        // The choice is stored under selectVideoSpeed as the enum's name and reaches the episode
        // holder as 1.5.
        assertEquals("SPEED_1_50X", AppPreferences.store.getString("selectVideoSpeed"))
        assertEquals(1.5f, player.currentPlayer.value!!.playerHolder.value!!.videoSpeed)
        // Opening another drama reads the stored speed back.
        assertEquals(VideoSpeedEnum.SPEED_1_50X, open(1002).videoSpeed)
    }

    @Test
    fun thePickerPlaysAnUnlockedEpisodeAndALockedOneAfterTheUnlockPopupsAd() {
        // With eps_watch 2, episodes 1 and 2 are open and episode 4 is past the limit.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("drama_remote" to "{\"eps_watch\":2,\"give_ep\":2}"))
        val player = open(1001)
        tap(player, "Episodes")
        tap(player, "2")
        assertEquals(2, (player.currentPlayer.value!!.playerHolder.value as EpisodeFragment).currentPage)
        tap(player, "Episodes")
        tap(player, "4")
        // The unlock popup (RewardDialog): a tap on its sheet loads the rewarded ad, which unlocks
        // give_ep more episodes, and the picked one plays.
        assertEquals(true, player.unlockHandler != null)
        Screens.clickLowest(player)
        waitFor { (player.currentPlayer.value!!.playerHolder.value as EpisodeFragment).currentPage == 4 }
        // After the ad the limit is 2 + give_ep 2 = 4, the episode that was picked.
        assertEquals(4, player.unlockIndex)
        assertEquals(4, (player.currentPlayer.value!!.playerHolder.value as EpisodeFragment).currentPage)
    }

    @Test
    fun thePickerShowsLockedCellsAndBackClosesItAndTheSpeedSheetButNotThePlayer() {
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("drama_remote" to "{\"eps_watch\":2,\"give_ep\":2}"))
        val player = open(1001)
        tap(player, "Episodes")
        // Episode 4 is past the unlock limit: its cell has the lock in its bottom corner, episode 2's not.
        val lock = Color.parseColor("#CCCCCC")
        assertEquals(lock, Screens.cornerColor(player, "4", 11f))
        assertEquals(false, Screens.cornerColor(player, "2", 11f) == lock)
        // Back sent through the dispatcher reaches the activity's registered callbacks the way a
        // system back would; it must close the picker first.
        player.onBackPressedDispatcher.onBackPressed()
        waitFor { "4" !in Screens.texts(player) }
        assertEquals(false, "4" in Screens.texts(player))
        tap(player, "Speed")
        assertEquals(true, "1.5x" in Screens.texts(player))
        player.onBackPressedDispatcher.onBackPressed()
        waitFor { "1.5x" !in Screens.texts(player) }
        assertEquals(false, "1.5x" in Screens.texts(player))
        // Each back closed one sheet, so the player itself stays open.
        assertEquals(false, player.isFinishing)
    }

    @Test
    fun anInterstitialShowsEveryDramaSlipTimesEpisodes() {
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("ads" to "{\"int_drama\":true,\"drama_slip_times\":1}"))
        // Matches an ads_show post whose ad type is int; the escaped $ makes the key the literal
        // pluton$ads_type.
        val adShown = { DramaServer.posts.toList().any { "\"ads_show\"" in it && "\"pluton\$ads_type\":\"int\"" in it } }
        val player = open(1001)
        // Preloads the interstitial for scene ads_play so it is ready when episode 2 starts.
        AdCache.getAd(AppConstants.adUnitInterstitial).requestAd(player, "ads_play", true)
        waitFor { history("1001")?.playingEp == 1 }
        // No interstitial while episode 1 is the one playing.
        assertEquals(false, adShown())
        // Episode 1 ends and episode 2 starts: the second episode played brings the interstitial.
        waitFor { history("1001")?.playingEp == 2 && adShown() }
        assertEquals(true, adShown())
    }

    @Test
    fun withTheServedConfigThePlayerShowsItsBannerAndThroughTheUnlocksAnInterstitial() {
        // From the start: the splash fetches the served config (int_drama, drama_slip_times 2; eps_watch 1, give_ep 2).
        Robolectric.buildActivity(OpenActivity::class.java).setup()
        val player = open(1003)
        val shown = { type: String, page: String ->
            DramaServer.posts.toList().any { "\"ads_show\"" in it && "\"pluton\$ads_type\":\"$type\"" in it && "\"pluton\$ads_page\":\"$page\"" in it }
        }
        // Episode 1 is the last unlocked: its entry ads show the banner and request the interstitial.
        waitFor { shown("banner", "ads_banner") }
        assertEquals(true, shown("banner", "ads_banner"))
        // The banner container is found by a tag equal to the banner unit's AdMob id, and its
        // first child must be an AdView.
        val banner = player.findViewById<ViewGroup>(android.R.id.content)!!.findViewWithTag<ViewGroup>(AppConstants.adUnitBanner.admobAdId)
        assertEquals(true, banner?.getChildAt(0) is AdView)
        // The unlock popups' rewarded ads unlock episodes 2 to 5; the interstitial shows on the way.
        repeat(2) {
            waitFor { player.unlockHandler != null }
            Screens.clickLowest(player)
        }
        waitFor { shown("int", "ads_play") }
        assertEquals(true, shown("int", "ads_play"))
    }

    @Test
    fun withIntBackBackShowsTheReturnInterstitialThenLeavesAndWithoutItLeavesAtOnce() {
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("ads" to "{\"int_back\":true}"))
        val player = open(1001)
        AdCache.getAd(AppConstants.adUnitInterstitial).requestAd(player, "ads_return", true)
        // Back is pressed only once the return interstitial has loaded.
        waitFor { AdCache.isLoaded(AppConstants.adUnitInterstitial) }
        player.onBackPressedDispatcher.onBackPressed()
        // Right after back the screen is still open: the ad shows first, and the screen finishes
        // after it.
        assertEquals(false, player.isFinishing)
        waitFor { player.isFinishing }
        assertEquals(true, DramaServer.posts.toList().any { "\"ads_show\"" in it && "\"pluton\$ads_type\":\"int\"" in it && "\"pluton\$ads_page\":\"ads_return\"" in it })

        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("ads" to "{\"int_back\":false}"))
        val other = open(1002)
        other.onBackPressedDispatcher.onBackPressed()
        // Without int_back, back finishes the screen at once, with no wait.
        assertEquals(true, other.isFinishing)
    }

    @Test
    fun aVipUserSeesNoInterstitialWhilePlaying() {
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("ads" to "{\"int_drama\":true,\"drama_slip_times\":1}"))
        val now = System.currentTimeMillis()
        // A subscription ending 86,400,000 ms, one day, from now. The finally block clears it so
        // later tests see no subscription.
        UserSubscriptions.subProductLiveData.value = UserInfoBean(now + 86_400_000, null, null, null, null, now)
        try {
            val player = open(1001)
            AdCache.getAd(AppConstants.adUnitInterstitial).requestAd(player, "ads_play", true)
            waitFor { history("1001")?.playingEp == 2 }
            // One more second of looper time lets any late ad show happen before the test asserts
            // that none did.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(false, DramaServer.posts.toList().any { "\"ads_show\"" in it && "\"pluton\$ads_type\":\"int\"" in it })
        } finally {
            UserSubscriptions.subProductLiveData.value = null
        }
    }

    @Test
    fun aSwipesInterstitialTracksItsSceneAsAPageAndThenTheCallerGoesOn() {
        val player = open(1001)
        AdCache.getAd(AppConstants.adUnitInterstitial).requestAd(player, "ads_select", true)
        waitFor { AdCache.isLoaded(AppConstants.adUnitInterstitial) }
        var shown: Boolean? = null
        // Shows the interstitial for scene ads_select; the callback receives whether it was shown.
        player.showSampleInterAd(true, "ads_select") { shown = it }
        // The scene name must appear on both a page_enter and a page_view post.
        val scenePage = { name: String -> DramaServer.posts.toList().any { "\"$name\"" in it && "ads_select" in it } }
        waitFor { shown != null && scenePage("page_enter") && scenePage("page_view") }
        assertEquals(true, shown)
        assertEquals(true, scenePage("page_enter") && scenePage("page_view"))
    }

    @Test
    fun theLastEpisodesEndShowsThePlayEndShelfAndATapPlaysThatDrama() {
        // Sets drama 1003 as the recommendation shown at the end of play.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("drama_remote" to "{\"play_end_recommend\":{\"list\":[1003]}}"))
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1002", "self", 3) }
        val player = open(1002)
        // The stand-in engine finishes episode 3 of 3: the drama ends and its recommendation shows.
        waitFor { player.episodeInfo.isNotEmpty() }
        // episodeInfo holds the recommended dramas once the end shelf is filled.
        assertEquals(listOf(1003L), player.episodeInfo.map { it.id })
        // The panel slides in first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(player, "My Husband Is a Stranger")
        // The main screen's own delayed starts are in the same list of started activities.
        val next = generateSequence { shadowOf(player).nextStartedActivity }.first { it.component?.className == FlowActivity::class.java.name }
        assertEquals(1003L, next.getLongExtra("id", -1))
        // The ended player finishes itself when the recommended drama opens.
        assertEquals(true, player.isFinishing)
        val opened = Robolectric.buildActivity(FlowActivity::class.java, next).setup().get()
        waitFor { opened.currentPlayer.value != null }
        assertEquals(1003L, opened.currentPlayer.value?.dramaData?.id)
    }

    @Test
    fun withIsAutoJumpTheEndMovesOnToAnUnwatchedDramaByItself() {
        // With is_auto_jump on, the player opens the next drama by itself at the end and finishes.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf("drama_remote" to "{\"is_auto_jump\":true}"))
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1002", "self", 3) }
        val player = open(1002)
        waitFor { player.isFinishing }
        val next = shadowOf(player).nextStartedActivity
        // Drama 1001 is the one expected next; 1002, the drama that just ended, has history.
        assertEquals(1001L, next.getLongExtra("id", -1))
        assertEquals("end_continue", next.getStringExtra("from"))
    }
}
