/*
 * Provides one lazily built ConsentManager that wraps the User Messaging Platform consent
 * information for the app context.
 */
package app.reels

import com.cybelor.reels.App
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.locks.ReentrantLock

public class ConsentManager {

    @JvmField
    public val consentInformation : ConsentInformation = UserMessagingPlatform.getConsentInformation(App.getContext())

    public companion object {

        @Volatile
        @JvmField
        public var instance : ConsentManager? = null

        // Taken by the settings screen before it shows the privacy options form.
        @JvmField
        public val lock = ReentrantLock()

        public fun getInstance(): ConsentManager {
            // Double-checked locking: the volatile read skips the monitor once the instance is
            // set, and the second check inside synchronized stops two threads from both
            // constructing one.
            return instance ?: synchronized(this) {
                instance ?: ConsentManager().also { instance = it }
            }
        }
    }
}
