package com.cybelor.reels

import android.app.Activity
import android.content.Intent
import com.cybelor.reels.activity.OpenActivity

/** [kind] 0: the hot-launch splash over [activity], which shows the app-open ad and closes. */
class ShowSplashTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, OpenActivity::class.java).putExtra("hot", true))
    }
}
