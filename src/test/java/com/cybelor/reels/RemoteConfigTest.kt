/*
 * Runs a cold start against the server that ServerTest starts, with a saved history entry at
 * episode 2. The test opens the splash, follows it to the main screen, then opens the player from
 * history. It checks that the served config locks that episode. It then backgrounds every screen
 * and waits for the one notification the config enables.
 */
package com.cybelor.reels

import android.app.NotificationManager
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest : ServerTest() {

    @Test
    fun fromTheStartTheServedConfigLocksEpisodesAndGoingAwayPostsTheDramaNotification() {
        val app = RuntimeEnvironment.getApplication()
        // Without this grant, the notification could not be posted, and the final wait would time
        // out.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // A language is already marked as chosen, so the splash starts the main screen instead of
        // the picker.
        AppPreferences.mmkv().encode("isChooseLanguage", true)
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1001", "self", 2) }
        val splash = Robolectric.buildActivity(OpenActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        // The player is opened only after the catalogue has loaded from the server.
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        FlowActivity.start(app, 1001, "history", "history_page")
        // FlowActivity.start used the application context, so the intent is read from the
        // application's queue.
        val player = Robolectric.buildActivity(FlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // Episode 2 is past the served eps_watch: the popup asks to unlock it.
        waitFor { player.get().unlockHandler != null }
        // waitFor gives up silently after 10 s, so the condition is asserted again here.
        assertTrue(player.get().unlockHandler != null)

        // The served push_remote turns the drama notification on.
        for (screen in listOf(player, main, splash)) screen.pause().stop()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { manager.allNotifications.isNotEmpty() }
        assertEquals(1, manager.allNotifications.size)
    }
}
