/*
 * Checks the profile tab of the main screen and the rating sheet's panel logic under Robolectric.
 * The first test taps each profile row and reads the intent it started. The second test calls the
 * rating coroutine directly with one panel state that it reuses across all cases.
 */
package com.cybelor.reels

import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.reels.ui.OpinionRatingCoroutine
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.SettingActivity
import kotlinx.coroutines.runBlocking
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
        // The main screen holds more than one ComposeView, so the tab is tapped through the bottom
        // bar's own view.
        Screens.click(main.binding.bottomBar, "Me")
        for ((row, screen) in listOf("History" to HistoryActivity::class.java, "My List" to CollectActivity::class.java,
                "Language" to LanguageActivity::class.java, "Settings" to SettingActivity::class.java)) {
            Screens.click(main, row)
            // Each call takes the oldest started intent off the queue, so every row is checked
            // against the intent its own tap produced.
            val started = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, started.component?.className)
            // The picker opened from the profile is the later one, with a back button.
            assertFalse(started.getBooleanExtra("isFromOpen", false))
        }
        // The Me tab shows page 2, and opening the rows does not move the pager.
        assertEquals(2, main.binding.viewPager.currentItem)
        controller.destroy()
    }

    @Test
    fun aRatingMovesTheSheetToItsNextPanel() {
        // The panel is never reset, so rating 7 is checked against the 2 that the like before it
        // left.
        val panel = mutableIntStateOf(1)
        // dislike and "generally" go on to the link form (4), like to panel 2; anything else stays.
        for ((rating, next) in listOf(0 to 4, 1 to 4, 2 to 2, 7 to 2)) {
            // runBlocking returns only once the coroutine has finished, including its delay.
            runBlocking { OpinionRatingCoroutine(mutableStateOf(rating), panel) }
            assertEquals(next, panel.intValue)
        }
    }
}
