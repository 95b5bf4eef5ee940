package app.reels

import com.cybelor.reels.App
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

public class ConsentManager {

    @JvmField
    public val consentInformation : ConsentInformation = UserMessagingPlatform.getConsentInformation(App.getContext())

    public companion object {

        @Volatile
        @JvmField
        public var instance : ConsentManager? = null

        // Double-checked locking: the volatile read skips the lock once set, and the inner check
        // stops two threads creating separate instances.
        public fun getInstance(): ConsentManager {
            return instance ?: synchronized(this) {
                instance ?: ConsentManager().also { instance = it }
            }
        }
    }
}
