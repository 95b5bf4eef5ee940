/*
 * Checks the settings screen in two states. A first instance lists only its heading and the
 * privacy row, and tapping that row opens the policy in a browser. A second instance is built
 * after activeCount is set to 20 and the consent status to REQUIRED, and it must list two more
 * rows.
 */
package com.cybelor.reels

import android.content.Intent
import com.cybelor.reels.activity.SettingActivity
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    @Test
    fun settingsShowsItsRowsAndThePrivacyRowOpensThePolicy() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The whole list is compared top to bottom, so any extra or reordered row fails here.
        assertEquals(listOf("Settings", "Privacy Policy"), Screens.texts(settings))
        Screens.click(settings, "Privacy Policy")
        val policy = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // The space in the file name is percent-encoded in the URI.
        assertEquals("https://policy.example/JaldaLio%20Privacy%20Policy.html", policy.dataString)

        SettingActivity.activeCount = 20
        UserMessagingPlatform.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.REQUIRED
        val later = Robolectric.buildActivity(SettingActivity::class.java).setup()
        assertEquals(listOf("Settings", "Privacy Policy", "Ad Privacy Options", "UserId:"), Screens.texts(later.get()))
        // The consent status is static, so it is restored before later tests run.
        UserMessagingPlatform.privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED
        later.destroy()
    }
}
