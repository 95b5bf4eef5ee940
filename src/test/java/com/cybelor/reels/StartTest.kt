/*
 * Checks the splash routing and the open-day streak. launch() builds the splash and returns it
 * with the intent it started. On a first run, the splash goes to the language picker, and
 * confirming a language opens the main screen. A second launch after that goes straight to the
 * main screen. The second test seeds the stored open date to check the streak arithmetic.
 */
package com.cybelor.reels

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launch(): Pair<OpenActivity, Intent> {
        val controller = Robolectric.buildActivity(OpenActivity::class.java).setup()
        val next = shadowOf(controller.get()).nextStartedActivity
        return controller.get() to next
    }

    @Test
    fun firstRunPicksLanguageThenOpensMainAndLaterRunsGoStraightToMain() {
        val (splash, toLanguage) = launch()
        assertTrue(splash.isFinishing)
        assertEquals(LanguageActivity::class.java.name, toLanguage.component?.className)
        // The picker is told that it came from the splash. The profile opens it with this flag
        // false.
        assertTrue(toLanguage.getBooleanExtra("isFromOpen", false))

        val language = Robolectric.buildActivity(LanguageActivity::class.java, toLanguage).setup().get()
        Screens.click(language, "English")
        // Tapping a language must leave the heading and the Confirm button as the first two texts.
        assertEquals(listOf("Language", "Confirm"), Screens.texts(language).take(2))
        Screens.click(language, "Confirm")
        // The main screen opens in the language picked.
        assertEquals("en" to "US", AppPreferences.languageCode() to AppPreferences.countryCode())
        val toMain = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertTrue(language.isFinishing)
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()

        // The language chosen above is still stored, so this launch skips the picker.
        val (_, later) = launch()
        assertEquals(MainActivity::class.java.name, later.component?.className)
    }

    @Test
    fun openingOnConsecutiveDaysExtendsTheStreakAndAGapResetsIt() {
        val day = java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.getDefault())
        val store = AppPreferences.store
        // The open date is set to one day back (86,400,000 ms), in the same MM/dd/yyyy pattern the
        // app stores.
        store.putString("openDate", day.format(System.currentTimeMillis() - 24 * 3600 * 1000L))
        store.putInt(3, "openAppLiveDay")
        store.putInt(5, "homeInterShowCount")
        launch()
        // Opening the day after the stored date extends the streak, so 3 becomes 4.
        assertEquals(4, store.getInt(0, "openAppLiveDay"))
        // The read default is -1, so a 0 here proves that the splash wrote the reset count rather
        // than leaving the key absent.
        assertEquals(0, store.getInt(-1, "homeInterShowCount"))

        store.putString("openDate", "01/01/2000")
        launch()
        // A date years back breaks the streak, which restarts at 1 instead of growing to 5.
        assertEquals(1, store.getInt(0, "openAppLiveDay"))
    }
}
