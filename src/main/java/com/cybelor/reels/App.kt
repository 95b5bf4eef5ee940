package com.cybelor.reels

import ads.admob.InitializationListener
import ads.SplashAdManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.callbacks.NotificationHelper
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.model.user.UserSubscriptions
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
        // The handlers are ReelsActionLambda's case 4 and BackgroundCallback's case 2, merged
        // classes not in the build.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker({ onForeground(it) }, { onBackground() }))
    }

    /** Back from the background for long enough: the hot-launch splash with its app-open ad. */
    private fun onForeground(activity: Activity) {
        // These two are updated on every call, even for ad-free users, before any splash check;
        // AppState.lastActiveTime is the session start that bye_view's app_time measures from.
        AppState.coldStart = false
        PageTracker.sessionStartTime = System.currentTimeMillis()
        if (UserSubscriptions.isVip()) return
        val elapsed = System.currentTimeMillis() - lastExitTime
        // Seconds in the background before a hot-launch splash is shown.
        val hotLaunchTime = EventReporter.fetchAdsConfig()?.splash_remote?.hot_luanch_time ?: 10
        if (elapsed > hotLaunchTime * 1000L && !SplashAdManager.isShowing) {
            // Only these screens get it, skipped while MainActivity suppresses it, 500 ms later.
            if (!MainActivity.splashSuppressed && (activity is MainActivity || activity is FlowActivity || activity is HistoryActivity)) {
                Handler(Looper.getMainLooper()).postDelayed(ShowSplashTask(activity, 0), 500L)
            }
        }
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
