/*
 * A zero-argument action tied to a SettingActivity, whose case number picks what invoke does. Case
 * 0 hands the press to the back dispatcher. Case 1 logs a set_click event with set_id privacy,
 * then opens the policy page through a view intent. Every other value takes ConsentManager.lock
 * and asks the UMP SDK to show the privacy options form, with a ConsentDismissListener.
 */
package app.flow

import android.content.Intent
import android.net.Uri
import app.reels.ConsentManager
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.SettingActivity
import com.google.android.ump.UserMessagingPlatform

class SettingActions(val activity: SettingActivity, private val caseIndex: Int) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                EventReporter.logParamEvent("set_click", Pair("set_id", "privacy"))
                // The event is logged before the launch attempt. If no app can handle the intent,
                // the exception is printed and the tap does nothing else.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://policy.example/JaldaLio%20Privacy%20Policy.html")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The lock is taken before the form is requested, so it is held while the form
                // shows.
                ConsentManager.lock.lock()
                val listener = ConsentDismissListener()
                UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
            }
        }
    }
}
