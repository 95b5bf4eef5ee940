package com.cybelor.reels

import ads.admob.InitializationListener
import android.app.Application
import android.content.Context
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
        // The foreground handler (the hot-launch splash ad) and the background handler (the
        // drama notification and "bye_view") join with the ads and notifications.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker({ }, { }))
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
