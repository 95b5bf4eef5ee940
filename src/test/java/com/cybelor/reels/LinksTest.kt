/*
 * Follows the app's entry paths under Robolectric: a notification tap and a deep link each go from
 * the splash to the main screen and on to the player. It also covers the notification guide's two
 * answers and the continue card on the Explore page. Robolectric does not launch started
 * activities, so each started intent is read from a shadow and used to build the next screen by
 * hand. Results are checked through intent extras and through the event posts that DramaServer
 * records, polled with waitFor.
 */
package com.cybelor.reels

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.explore.ExploreFragment
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DramaServer

@RunWith(RobolectricTestRunner::class)
class LinksTest : ServerTest() {

    @Before
    fun chooseLanguage() {
        // Stored before each test; every flow below expects the splash to hand straight off to the
        // main screen.
        AppPreferences.mmkv().encode("isChooseLanguage", true)
    }

    /**
     * True when some recorded post contains the event name in double quotes and also contains
     * text. The quotes keep "deeplink_jump" from matching inside "deeplink_jump_fail", because the
     * quoted fail name has no closing quote after "jump". With the default empty text, only the
     * event is checked.
     */
    private fun posted(event: String, text: String = "") = DramaServer.posts.any { "\"$event\"" in it && text in it }

    /** Opens the app with [intent] as Android would, and follows it to the main screen: what the main screen starts. */
    private fun open(intent: Intent): Intent? {
        val splash = Robolectric.buildActivity(OpenActivity::class.java, intent).setup().get()
        val toMain = shadowOf(splash).nextStartedActivity
        // Whatever the entry intent, the splash must start the main screen first.
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        var started: Intent? = null
        // The wait also ends on a failed-jump post. For an unknown drama nothing is started, so
        // open returns null instead of waiting for a start that never comes.
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null || posted("deeplink_jump_fail") }
        return started
    }

    @Test
    fun aNotificationTapOpensItsDrama() {
        // The player must get the NOTIFY_SHORTPLAY value as its id and "notify" as its source, not
        // the "home" given in NOTIFY_FROM.
        val tap = Intent(RuntimeEnvironment.getApplication(), OpenActivity::class.java)
            .putExtra("NOTIFY_ID", 7).putExtra("NOTIFY_SHORTPLAY", 1002L)
            .putExtra("NOTIFY_FROM", "home").putExtra("NOTIFY_CONTENT", "1002")
        val player = open(tap)!!
        assertEquals(FlowActivity::class.java.name, player.component?.className)
        assertEquals(1002L, player.getLongExtra("id", -1))
        assertEquals("notify", player.getStringExtra("from"))
        // The click post is awaited on its own, because it can arrive after the player intent.
        waitFor { posted("notify_click", "1002") }
        assertTrue(posted("notify_click", "1002"))
    }

    @Test
    fun aNotificationTapWhileTheMainScreenIsOpenOpensItsDramaThere() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tap = Intent(RuntimeEnvironment.getApplication(), OpenActivity::class.java)
            .putExtra("NOTIFY_ID", 8).putExtra("NOTIFY_SHORTPLAY", 1003L).putExtra("NOTIFY_FROM", "home")
        val splash = Robolectric.buildActivity(OpenActivity::class.java, tap).setup().get()
        // Android hands the splash's SINGLE_TOP intent to the main screen that is open.
        main.newIntent(shadowOf(splash).nextStartedActivity)
        var player: Intent? = null
        // The main screen that is already open, not a new one, must start the player.
        waitFor { shadowOf(main.get()).nextStartedActivity?.also { player = it } != null }
        assertEquals(FlowActivity::class.java.name, player?.component?.className)
        assertEquals(1003L, player?.getLongExtra("id", -1))
    }

    @Test
    fun aDeepLinkOpensItsDramaAndAnUnknownDramaIsLoggedAsAFailedJump() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("reels://open?id=1003&from=share"))
        // Android hands the link to the splash through its VIEW filter.
        assertEquals(OpenActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val player = open(link)!!
        assertEquals(1003L, player.getLongExtra("id", -1))
        waitFor { posted("deeplink_jump", "share") }
        assertTrue(posted("deeplink_jump", "share"))

        // Drama 9999 starts no player, and the fail post must carry that id.
        assertNull(open(Intent(Intent.ACTION_VIEW, Uri.parse("reels://open?id=9999"))))
        assertTrue(posted("deeplink_jump_fail", "9999"))
    }

    @Test
    fun theNotificationGuideShowsFromTheStartAndItsAnswersCloseItAndGoOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The guide's card is drawn over the pages and the tab bar.
        val guide = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(1) as ComposeView
        waitFor { "Turn on" in Screens.texts(guide) }
        assertTrue("Turn on notifications so you never miss a new episode." in Screens.texts(guide))

        // Decline (the card's close): the guide closes and the main screen goes on to its first page.
        main.binding.viewPager.setCurrentItem(1, false)
        // Calls the card's close callback directly instead of tapping it.
        main.tipsContent.value!!.onClose()
        assertNull(main.tipsContent.value)
        assertEquals(0, main.binding.viewPager.currentItem)
        waitFor { posted("app_notify_click", "decline") }
        assertTrue(posted("app_notify_click", "decline"))

        // Allow (the button, on the guide shown again): Android is asked, and its answer (granted here) is passed on.
        main.eventData.value = true
        waitFor { "Turn on" in Screens.texts(guide) }
        Screens.click(guide, "Turn on")
        assertNull(main.tipsContent.value)
        assertTrue(MainActivity.notifyRequested)
        assertTrue("Turn on" !in Screens.texts(guide))
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())
        // The system answer is not posted before the permission result is delivered.
        assertTrue(!posted("phone_notify_click"))
        // Robolectric does not answer the request itself: the grant is set on the application, and
        // the result is delivered by hand with the captured request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { posted("phone_notify_click", "allowed") }
        assertTrue(posted("app_notify_click", "allowed") && posted("phone_notify_click", "allowed"))
    }

    @Test
    fun theContinueCardsTapOpensThePlayer() {
        // Episode 3 of drama 1002 is saved to history on IO before the main screen starts, so
        // Explore has a drama to continue.
        runBlocking(Dispatchers.IO) { ShortPlayManager.saveHistoryEpisode("1002", "self", 3) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        main.binding.viewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there is no ExploreFragment or more than one.
        val card = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single().binding.viewPainterContainer
        waitFor { "Continue watching" in Screens.texts(card) }
        // Finds the merged semantics node labelled "Continue watching", whose centre in root
        // coordinates is touched below.
        val node = card.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Continue watching" } }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and place make a tap for Compose's click handling.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(time, time, action, node.boundsInRoot.center.x, node.boundsInRoot.center.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(main).nextStartedActivity
        assertEquals(FlowActivity::class.java.name, player.component?.className)
        assertEquals(1002L, player.getLongExtra("id", -1))
    }
}
