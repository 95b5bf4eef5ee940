// Stand-in for the Facebook SDK's FacebookSdk: the application context it
// was given (here the app's own) and its error logger.
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmField
    val aaaeaoeo: Any? = null

    fun getApplicationContext(): Context = com.cybelor.reels.App.instance
}

class FacebookException(message: String?) : RuntimeException(message)
