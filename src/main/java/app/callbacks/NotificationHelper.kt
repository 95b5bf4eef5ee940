/*
 * Decides whether to post a promotional notification and, if so, posts it. showNotification
 * throttles by trigger type, logs a check event, then gates on notification permission, the remote
 * push switch and the page flag before recording the send time. It creates the channel once, then
 * every fourth accepted call posts a fixed layout through ShowNotificationAction, while other
 * calls hand that action to DramaPlayLoader after a drama fetch. The throttle time and the
 * rotation counter live on the shared instance.
 */
package app.callbacks

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import app.proxy.FeedCatalog
import app.reels.ShortPlayManager
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.PageTracker
import com.cybelor.reels.R
import com.cybelor.reels.activity.OpenActivity
import com.cybelor.reels.data.ApiModule
import kotlin.math.abs
import kotlin.random.Random
import notifychannel.buildChannel
import notifychannel.configureChannel
import notifychannel.configureChannelLights
import notifychannel.configureChannelVibration
import notifychannel.findChannel
import notifysetup.initNotificationChannel
import permission.hasPermissions
import permission.permissionsOf

/**
 * 通知帮助类
 */
class NotificationHelper {
    
    /**
     * In-memory time of the last accepted non-home notification; unlike the home timestamp in
     * preferences, it is lost when the process restarts.
     */
    var lastNotifyTime = 0L
    var notifyCount = 0
    
    /**
     * 显示通知
     */
    fun showNotification(context: Context, tag: String) {

        val pushConfig = EventReporter.fetchPushConfig()

        // Minutes from the remote config turned into milliseconds, 30 when the config or field is
        // null: 30 * 60 * 1000 = 1,800,000 ms.
        val pushInterval = (pushConfig?.push_time?: 30) * 60 * 1000L
        val from:String
        if(tag == "TAG_POST_NOTIFY") {
            // abs measures distance on either side of now, so a stored time ahead of the clock is
            // also compared against the interval.
            val passed = abs(System.currentTimeMillis() - AppPreferences.store.getLong("showNotifyTimess"))
            if(passed < (pushInterval)) {
                return
            }
            from = "home"
        }else {
            // Other triggers only block repeats within 5 seconds, so two pushes 3 s apart show
            // once.
            if (abs(System.currentTimeMillis() - lastNotifyTime) < 5000L) {
                return
            }
            from = "fcm"
        }

        // Logged before the gates below, so it also records attempts that permission, config or
        // page state then drop.
        EventReporter.logParamEvent(
            "notify_check",
            Pair("tag", tag),
            Pair("isGranted", hasPermissions(context, permissionsOf("android.permission.POST_NOTIFICATIONS"))),
            Pair("isInBackground", PageTracker.firstPage),
            Pair("isOpen", pushConfig?.push_config ?: false),
            Pair("ids_count", FeedCatalog.getIdList(ApiModule.NOTIFY_CONFIG)?.joinToString())
        )

        if(!hasPermissions(context, permissionsOf("android.permission.POST_NOTIFICATIONS"))) {
            return
        }

        if (!(pushConfig?.push_config ?: false)) {
            return
        }

        if(!PageTracker.firstPage) {
            return
        }
        // The send time is stored only after every gate passes, so a rejected attempt does not
        // start a new throttle window.
        if(tag=="TAG_POST_NOTIFY") {
            AppPreferences.store.putLong(System.currentTimeMillis(), "showNotifyTimess")
        }else{
            lastNotifyTime = System.currentTimeMillis()
        }
        // Id in 1..300; an id already on screen is replaced by the new notification.
        val notificationId = Random.nextInt(300) + 1
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.findChannel() == null
        ) {
            // This runs only when findChannel finds no channel, so later calls skip channel setup.
            initNotificationChannel()
            val channel = buildChannel()
            channel.configureChannel()
            channel.configureChannelLights()
            channel.configureChannelVibration()
            manager.createNotificationChannel(channel)
        }

        val notify = ShowNotificationAction(context, notificationId, manager, from)

        // From 0 the counter goes to 1, 2 and 3 over three drama calls; the fourth accepted call
        // sees 3, resets it and posts a fixed layout.
        if (notifyCount >= 3) {
            notifyCount = 0
            val flag = Random.nextBoolean()
            val pending = createPendingIntent(context, notificationId, from, if(flag) "more" else "new", -1L)
            if(flag){
                val smallView = RemoteViews(context.packageName, R.layout.notification_small_view_three)
                smallView.setOnClickPendingIntent(R.id.layMain, pending)
                val bigView = RemoteViews(context.packageName, R.layout.notification_big_view_three)
                bigView.setOnClickPendingIntent(R.id.layMain, pending)
                notify.invoke(smallView, bigView, "more")
            }else{
                val smallView = RemoteViews(context.packageName, R.layout.notification_small_view_new)
                smallView.setOnClickPendingIntent(R.id.layMain, pending)
                val bigView = RemoteViews(context.packageName, R.layout.notification_big_view_new)
                bigView.setOnClickPendingIntent(R.id.layMain, pending)
                notify.invoke(smallView, bigView, "new")
            }
        }else {
            // The fetch result goes to DramaPlayLoader, which gets this helper, the id, the source
            // and the posting action.
            notifyCount++
            ShortPlayManager.fetchNotifyDramas(
                DramaPlayLoader(this, context, notificationId, from, notify),
                false
            )
        }
    }

    companion object {

        /**
         * Kind 0 of ProviderFactory builds a NotificationHelper, so the cast holds; lazy builds it
         * on first access and then keeps it.
         */
        val instance by lazy(ProviderFactory(0) as () -> NotificationHelper)

        @JvmStatic
        fun createPendingIntent(context: Context, notifyId: Int, from: String, content: String, shortDarmaId: Long): PendingIntent {
            val intent = Intent(context, OpenActivity::class.java).apply {
                putExtra("NOTIFY_ID", notifyId)
                putExtra("NOTIFY_FROM", from)
                putExtra("NOTIFY_CONTENT", content)
                putExtra("NOTIFY_SHORTPLAY", shortDarmaId)
            }

            // The request code is the current time cut to Int, so successive intents get different
            // codes and do not overwrite each other's extras; API 31+ gets FLAG_IMMUTABLE, older
            // versions FLAG_UPDATE_CURRENT.
            return PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

}
