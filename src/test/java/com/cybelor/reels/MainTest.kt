package com.cybelor.reels

import android.os.Looper
import com.cybelor.reels.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainTest {

    @Test
    fun mainScreenOpensOnTheFirstPageAndTheTabsSwitchPages() {
        // Notifications already allowed: no guide covers the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.binding.viewPager
        assertEquals(0, pager.currentItem)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("f0"))

        // The tab bar switches pages, and shows the page the pager shows. A finger in the middle of
        // the bar (where its three tabs put Explore) opens Explore.
        val bar = IntArray(2).also { main.binding.bottomBar.getLocationInWindow(it) }
        Screens.touch(main, main.window.decorView.width / 2f, bar[1] + main.binding.bottomBar.height / 2f)
        assertEquals(1, pager.currentItem)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("f1"))
        Screens.click(main.binding.bottomBar, "Home")
        assertEquals(0, pager.currentItem)
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, main.pageIndex.intValue)
        controller.destroy()
    }
}
