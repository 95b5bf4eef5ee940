/*
 * Checks the ads of AdCache against DramaServer: an interstitial and a rewarded ad load, show and
 * close, and the splash activity shows its cold or hot app-open ad. Each test drives Robolectric's
 * main looper by hand. Each then uses posted to wait for the matching event among the server's
 * recorded posts. A close is read through Closes, where null means a plain close.
 */
package com.cybelor.reels

import ads.admob.AdCache
import ads.admob.AdListener
import ads.admob.AdState
import android.app.Activity
import android.os.Looper
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DramaServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest : ServerTest() {

    /** Runs the main looper until an event holding all of [parts] has reached the server. */
    private fun posted(vararg parts: String): Boolean {
        // The limit is ten seconds of wall-clock time, not looper time. Each pass advances the
        // shadow looper 100 ms and sleeps 20 ms so the server's threads can answer.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // All parts must appear in one and the same post: posted("a", "b") stays false while a
            // and b only arrive in different posts.
            if (DramaServer.posts.toList().any { post -> parts.all { it in post } }) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Records each close outcome in order: null for a plain close, the error string for a failed
     * show.
     */
    private class Closes : AdListener {
        val closes = mutableListOf<String?>()
        override fun onAdShow() {}
        override fun onAdClose(error: String?) { closes.add(error) }
        override fun onShowFailed(error: String) { closes.add(error) }
    }

    @Test
    fun anInterstitialLoadsShowsAndReportsItsShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = AdCache.getAd(AppConstants.adUnitInterstitial)
        // requestAd returns a state holder; idling the main looper lets the load finish before its
        // value is checked.
        val state = ad.requestAd(activity, "ads_play", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AdState.SUCCESS, state.value)

        val listener = Closes()
        ad.showInterstitial(activity, listener, "ads_play", "1001")
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one entry, and it is null: the ad closed once and no show failure was reported.
        assertEquals(listOf<String?>(null), listener.closes)
        assertTrue(posted("\"ads_show\"", "\"pluton\$ads_type\":\"int\"", "\"pluton\$revenue\":0.001"))
        // The drama id passed to showInterstitial must also reach a post, together with the "int"
        // value of eve.
        assertTrue(posted("\"drama_id\":\"1001\"", "\"eve\":\"int\""))
    }

    @Test
    fun aRewardedAdReportsItsRewardedShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = AdCache.getAd(AppConstants.adUnitRewarded)
        ad.requestFlowAd(activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        val listener = Closes()
        // The rewarded unit is shown through loadInterstitial with page "ads_unlock" and drama
        // 1002.
        ad.loadInterstitial(activity, listener, "ads_unlock", "1002")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>(null), listener.closes)
        // The reward is reported as the rewarded show of "unlock_drama".
        assertTrue(posted("\"eve\":\"reward\"", "\"fungi\":\"unlock_drama\"", "\"drama_id\":\"1002\""))
    }

    @Test
    fun theSplashShowsItsAppOpenAdThenGoesOn() {
        val splash = Robolectric.buildActivity(OpenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(posted("\"ads_show\"", "\"pluton\$ads_page\":\"ads_open_cold\"", "\"pluton\$ads_type\":\"open\""))
        assertEquals(LanguageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun comingBackAfterTenSecondsShowsTheHotSplashWhichOnlyCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        // Moves the recorded exit time 11 seconds into the past, so the restart looks like a
        // return after more than ten seconds away.
        App.instance.lastExitTime -= 11_000
        main.start()
        // Half a second of looper time lets the restarted main activity start the hot splash.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val hot = shadowOf(main.get()).nextStartedActivity
        assertEquals(OpenActivity::class.java.name, hot.component?.className)

        val splash = Robolectric.buildActivity(OpenActivity::class.java, hot).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(posted("\"pluton\$ads_page\":\"ads_open_hot\""))
        assertTrue(splash.isFinishing)
        // It goes on to no screen of its own (the main screen is still below it).
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(next == null || next.getBooleanExtra("hot", false))
    }
}
