/*
 * Posts one notification with custom small and big layouts, then logs a show event. An instance is
 * built per helper call with a fixed id, manager and source, and is invoked with the views and a
 * tag.
 */
package app.callbacks

import com.cybelor.reels.R
import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.cybelor.reels.EventReporter

class ShowNotificationAction(val context: Context,
                             val notifyId:Int,
                             val notificationManager: NotificationManager,
                             val notifyMethod:String
):  (RemoteViews, RemoteViews, String) -> Unit {
    override fun invoke(
        smallContentView: RemoteViews,
        bigContentView: RemoteViews,
        tag: String
    ) {
        // notify
        val builder = NotificationCompat.Builder(context, "JaldaLioNotify")
        builder.setSmallIcon(R.mipmap.ic_notify)
        // Not auto-cancelled, so the notification stays after a tap.
        builder.setAutoCancel(false)
        // Priority 1 is NotificationCompat's high priority, and the heads-up view reuses the big
        // layout.
        builder.setPriority(1)
        // Grouping by id puts each notification in its own group.
        builder.setGroup(notifyId.toString())
        builder.setContent(smallContentView)
        builder.setCustomContentView(smallContentView)
        builder.setCustomBigContentView(bigContentView)
        builder.setCustomHeadsUpContentView(bigContentView)
        val notification = builder.build()
        notificationManager.notify(notifyId, notification)

        // The fixed-layout tags "new" and "more" are logged as notify_content; any other tag is
        // logged as film_id.
        if(tag == "new" || tag == "more") {
            EventReporter.logParamEvent(
                "notify_show",
                Pair("notify_content", tag),
                Pair("notify_method", notifyMethod),
            )
        }else{
            EventReporter.logParamEvent(
                "notify_show",
                Pair("film_id", tag),
                Pair("notify_method", notifyMethod),
            )
        }
    }
}
