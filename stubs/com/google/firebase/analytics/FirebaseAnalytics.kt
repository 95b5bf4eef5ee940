// Stand-in for Firebase Analytics: there is no Firebase project here, so events go nowhere.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {
    fun logEvent(name: String, params: Bundle?) {
    }
}
