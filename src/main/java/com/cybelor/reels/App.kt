package com.cybelor.reels

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class App : Application() {

    /** When the app last went to the background. */
    @JvmField
    var lastExitTime: Long = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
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
