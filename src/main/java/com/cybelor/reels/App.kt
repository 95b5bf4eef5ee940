package com.cybelor.reels

import ads.admob.InitializationListener
import android.app.Application
import android.content.Context
import app.callbacks.NotificationHelper
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV

class App : Application() {

    /** When the app last went to the background. */
    @JvmField
    var lastExitTime: Long = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        MobileAds.initialize(this, InitializationListener())
        // The foreground handler (the hot-launch splash ad) joins with the ads; the background
        // handler is BackgroundCallback's case 2, a merged class not in the build.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker({ }, { onBackground() }))
    }

    /** Stores the exit time, posts the drama notification and reports "bye_view". */
    private fun onBackground() {
        PageTracker.firstPage = true
        lastExitTime = System.currentTimeMillis()
        NotificationHelper.instance.showNotification(this, "TAG_POST_NOTIFY")
        // Durations in seconds as floats: 90500 ms is 90.5.
        val params = arrayListOf<Pair<String, Any?>>(
            Pair("page_name", PageTracker.currentPage),
            Pair("app_time", (System.currentTimeMillis() - PageTracker.sessionStartTime) / 1000.0f),
            Pair("app_time_all", (System.currentTimeMillis() - AppPreferences.store.getLong("firstLaunchTime")) / 1000.0f),
            Pair("slide_quantity", PageTracker.pageCount),
            Pair("slide_quantity_all", AppPreferences.store.getInt(0, "totalSlideCount"))
        )
        // The film id is only reported from the explore and play pages.
        if (PageTracker.filmId != -1L && (PageTracker.currentPage == "explore_page" || PageTracker.currentPage == "play_page")) {
            params.add(Pair("film_id", PageTracker.filmId))
        }
        EventReporter.logParamEvent("bye_view", *params.toTypedArray())
    }

    companion object {
        @JvmStatic
        lateinit var instance: App

        /** Set while the next start must be a cold one through OpenActivity. */
        @JvmField
        var pendingColdStart: Boolean = false

        @JvmStatic
        fun getContext(): Context = instance
    }
}
