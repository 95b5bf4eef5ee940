/*
 * Checks the language picker under Robolectric, starting each test from English, country US and a
 * saved feed position of 7. Picking Spanish and confirming must store the new language, blank the
 * country and reset the feed position, then restart into the main screen and finish both old
 * screens. Confirming the preselected language must only close the picker. The first test polls
 * the main looper against a real-time deadline, because part of the work runs on the IO
 * dispatcher.
 */
package com.cybelor.reels

import android.os.Looper
import com.cybelor.reels.activity.LanguageActivity
import com.cybelor.reels.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Before
    fun storeEnglish() {
        // Written before each test so both tests start from the same English setting, whatever an
        // earlier test stored.
        AppPreferences.store.putString("appLanguage", "en")
        AppPreferences.store.putString("appCountry", "US")
        // putInt takes the value first and the key second, just as getInt below takes the default
        // first. The first test expects this 7 reset to 0, and the second expects it kept.
        AppPreferences.store.putInt(7, "feedPosition")
    }

    @Test
    fun pickingAnotherLanguageLaterStoresItAndRestartsIntoMain() {
        val oldMain = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // English is preselected: the title bar shows its texts.
        assertEquals(listOf("Language", "Confirm"), Screens.texts(language).take(2))
        Screens.click(language, "Español")
        Screens.click(language, "Confirmar")
        // The writes and the feed cache's clearing run on the IO dispatcher, then the restart on main.
        val end = System.currentTimeMillis() + 10_000
        while (!language.isFinishing && System.currentTimeMillis() < end) {
            // Each pass runs main-looper tasks due within 50 ms of the paused clock, then sleeps
            // 20 ms of real time so background work can post its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("es", AppPreferences.languageCode())
        assertEquals("", AppPreferences.countryCode())
        // The default of -1 tells a missing key apart from the reset value 0.
        assertEquals(0, AppPreferences.store.getInt(-1, "feedPosition"))
        val main = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(0, main.flags)
        assertTrue(language.isFinishing)
        // The main screen built before the picker must also finish, so only the restarted one
        // remains.
        assertTrue(oldMain.isFinishing)
    }

    @Test
    fun confirmingTheSameLanguageOnlyCloses() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        Screens.click(language, "Confirm")
        assertTrue(language.isFinishing)
        // No restart is started, and the feed position stored before the test stays at 7.
        assertNull(shadowOf(language).nextStartedActivity)
        assertEquals(7, AppPreferences.store.getInt(-1, "feedPosition"))
    }
}
