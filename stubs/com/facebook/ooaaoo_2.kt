// Stand-in for the Facebook SDK's FacebookSdk (shrunk to ooaaoo_2): the application context it
// was given (here the app's own) and its error logger.
package com.facebook

import android.content.Context

object ooaaoo_2 {
    @JvmField
    val aaaeaoeo: Any? = null

    /** getApplicationContext */
    fun aooaooee(): Context = com.cybelor.reels.App.instance
}

/** FacebookException */
class aeoaaeeo_2(message: String?) : RuntimeException(message)
