package com.cybelor.reels

import android.os.Looper
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Test
    fun theProfileRowsOpenTheirScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.viewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        for ((row, screen) in listOf("History" to HistoryActivity::class.java, "My List" to CollectActivity::class.java,
                "Language" to LanguageActivity::class.java, "Settings" to SettingActivity::class.java)) {
            Screens.click(main, row)
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // The picker opened from the profile is the later one, with a back button.
            assertFalse(started.getBooleanExtra("isFromOpen", false))
        }
        controller.destroy()
    }
}
