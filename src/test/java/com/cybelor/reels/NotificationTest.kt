/*
 * Checks the notification posted when the app goes to the background. A Remote Config default
 * names drama 1002 with a push_time of 30, and stopping the main screen once the catalogue has
 * loaded must post one notification and one notify_show event. Coming back and leaving again
 * within push_time must add nothing. Clicking the notification's expanded layout must start the
 * splash with the drama id and the source as extras.
 */
package com.cybelor.reels

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DramaServer

@RunWith(RobolectricTestRunner::class)
class NotificationTest : ServerTest() {

    /**
     * Counts posts that carry the quoted notify_show event; comparing the count to 1 rules out a
     * second show.
     */
    private fun shown() = DramaServer.posts.count { "\"notify_show\"" in it }

    @Test
    fun goingToTheBackgroundPostsADramaNotificationOncePerPushTimeAndItsTapOpensTheDrama() {
        // The push_remote JSON names drama 1002 and sets push_time 30, the window in which a
        // second leave must post nothing, as the second half checks.
        FirebaseRemoteConfig.getInstance().setDefaults(
            mapOf("push_remote" to """{"drama_id":[1002],"push_time":30,"push_config":true}""")
        )
        val app = RuntimeEnvironment.getApplication()
        // Granted so that posting the notification is allowed.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The screen is stopped only after the catalogue has loaded.
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }

        main.pause().stop()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { manager.allNotifications.isNotEmpty() && shown() == 1 }
        assertEquals(1, manager.allNotifications.size)
        assertEquals("JaldaLioNotify", manager.allNotifications[0].channelId)
        assertEquals(1, shown())

        // Back and away again within push_time: no second notification.
        main.start().resume().pause().stop()
        // Two bye_view posts show that both stops were handled before the notification count is
        // checked.
        waitFor { DramaServer.posts.count { "\"bye_view\"" in it } == 2 }
        assertEquals(1, manager.allNotifications.size)

        // A tap on the notification opens the app on that drama.
        val view = manager.allNotifications[0].bigContentView.apply(app, FrameLayout(app))
        view.findViewById<android.view.View>(R.id.layMain)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(OpenActivity::class.java.name, opened.component?.className)
        assertEquals(1002L, opened.getLongExtra("NOTIFY_SHORTPLAY", -1))
        assertEquals("home", opened.getStringExtra("NOTIFY_FROM"))
    }
}
