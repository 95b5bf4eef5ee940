/*
 * Keeps the notification source and drama id taken from a launch intent. handleIntent first passes
 * the intent's data URI to the deep link handler with destination "launch". When a
 * NOTIFY_SHORTPLAY extra is present, it stores that id and records it as the ad cache's last
 * scene. When a NOTIFY_ID extra is present, it cancels that notification and logs a notify_click
 * event.
 */
package app.flow

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import ads.admob.AdCache
import app.deeplink.DeepLinkHandler
import events.EventParam
import com.cybelor.reels.EventReporter
import com.cybelor.reels.activity.OpenActivity

class OpenIntentViewModel : ViewModel() {

    /**
     * These stay "" and -1 unless the intent carried NOTIFY_SHORTPLAY.
     */
    var notifySource: String = ""
    var notifyShortPlayId: Long = -1L

    fun handleIntent(mIntent: Intent, activity: OpenActivity) {
        val dest = "launch"
        val url = mIntent.data
        DeepLinkHandler.handle(url, dest)
        
        val intExtra = mIntent.getIntExtra("NOTIFY_ID", -1)
        val longExtra = mIntent.getLongExtra("NOTIFY_SHORTPLAY", -1L)
        
        if (longExtra != -1L) {
            notifySource = "notify"
            notifyShortPlayId = longExtra
            
            val str = AdCache.lastToponId
            val toString = longExtra.toString()
            AdCache.lastAdScene = toString
        }
        
        if (intExtra != -1) {
            val systemService = activity.getSystemService(Context.NOTIFICATION_SERVICE)
            val notificationManager = systemService as NotificationManager
            notificationManager.cancel(intExtra)
            
            var stringExtra = mIntent.getStringExtra("NOTIFY_CONTENT")
            if (stringExtra == null) {
                stringExtra = ""
            }
            
            var stringExtra2 = mIntent.getStringExtra("NOTIFY_FROM")
            if (stringExtra2 == null) {
                stringExtra2 = ""
            }
            
            // "new" and "more" are reported as notify_content; any other content, even empty, is
            // reported as film_id.
            if (stringExtra != "new" && stringExtra != "more") {
                EventReporter.logParamEvent("notify_click", EventParam("film_id", stringExtra), EventParam("notify_method", stringExtra2))
            } else {
                EventReporter.logParamEvent("notify_click", EventParam("notify_content", stringExtra), EventParam("notify_method", stringExtra2))
            }
        }
    }

}
