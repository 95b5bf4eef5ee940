/*
 * Runs app-wide bookkeeping on every activity lifecycle change: it applies the stored locale,
 * records remote-config group changes, keeps daily open counters and forwards resume and pause to
 * Adjust. Started and stopped callbacks keep a running count of visible activities so the two
 * constructor callbacks fire only when the app as a whole enters or leaves the foreground.
 * Creation callbacks read and write AppPreferences.store and may restart the task at OpenActivity
 * when App.pendingColdStart is set.
 */
package com.cybelor.reels

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.cybelor.reels.activity.OpenActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class ActivityLifecycleTracker(
    val onForeground: (Activity) -> Any?,
    val onBackground: (Activity) -> Any?
) : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities between onStart and onStop; the foreground and background callbacks fire
     * only when it crosses zero.
     */
    var startedActivityCount: Int = 0

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // language
        if (AppPreferences.languageCode().isNotEmpty()) {
            // Applies the stored language and country to each new activity's resources, so every
            // screen uses the saved locale instead of the system one.
            val local = Locale(AppPreferences.languageCode(), AppPreferences.countryCode())
            val resources = activity.resources
            val config = resources.configuration
            config.setLocale(local)
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        // remote config group
        var group: String? = null
        // Any exception while reading remote config leaves group null, which is then handled the
        // same as an empty group.
        try {
            val suggest: String = Firebase.remoteConfig.getString("group")
            group = suggest.trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (group.isNullOrEmpty()) {
            // Logs at most once per 6 hours (21,600,000 ms); abs means a clock that moved back by
            // more than that also counts as a timeout.
            if (abs(System.currentTimeMillis() - AppPreferences.store.getLong("onSingableTime")) > 6 * 3600 * 1000) {
                // timeout
                AppPreferences.store.putLong(System.currentTimeMillis(), "onSingableTime")
                EventReporter.logSingableEvent()
            }
        } else {
            // remember first group
            if (AppPreferences.store.getString("firstGroup").isNullOrEmpty() || AppPreferences.store.getString("firstGroup")?.trim() == "default") {
                if (group != "default") {
                    AppPreferences.store.putString("firstGroup", group)
                }
            }
            // track current group
            val currentGroup = AppPreferences.store.getString("currentGroup")
            // A changed group is logged at once and restarts the 6-hour window.
            if (group != currentGroup) {
                AppPreferences.store.putString("currentGroup", group)
                AppPreferences.store.putLong(System.currentTimeMillis(), "onSingableTime")
                EventReporter.logSingableEvent()
            } else if (abs(System.currentTimeMillis() - AppPreferences.store.getLong("onSingableTime")) > 6 * 3600 * 1000) {
                // timeout
                AppPreferences.store.putLong(System.currentTimeMillis(), "onSingableTime")
                EventReporter.logSingableEvent()
            }
        }

        // daily open counters
        val today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())
        // Runs on the first activity created on a new calendar date, as formatted in the device's
        // default locale and time zone.
        if (today != AppPreferences.store.getString("openDate")) {
            val yesterday = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                .format(System.currentTimeMillis() - 24 * 60 * 60 * 1000)
            // Consecutive days extend the streak: stored 03/04 with today 03/05 adds one, while
            // stored 03/02 resets it to 1.
            if (yesterday == AppPreferences.store.getString("openDate")) {
                val liveDay: Int = AppPreferences.store.getInt(0, "openAppLiveDay")
                AppPreferences.store.putInt(liveDay + 1, "openAppLiveDay")
            } else {
                AppPreferences.store.putInt(1, "openAppLiveDay")
            }
            AppPreferences.store.putString("openDate", today)
            // Per-day ad counters and revenue flags start from zero on each new date.
            AppPreferences.store.putInt(0, "homeInterShowCount")
            AppPreferences.store.putInt(0, "recommendNeedAdShowCount")
            AppPreferences.store.putInt(0, "admobShow")
            AppPreferences.store.putInt(0, "admobClick")
            AppPreferences.store.putDouble("revenue25", 0.0)
            AppPreferences.store.putBoolean("AdLTV_OneDay_Top50Percent",false)
            AppPreferences.store.putBoolean("AdLTV_OneDay_Top40Percent",false)
            AppPreferences.store.putBoolean("AdLTV_OneDay_Top30Percent",false)
            AppPreferences.store.putBoolean("AdLTV_OneDay_Top20Percent",false)
            AppPreferences.store.putBoolean("AdLTV_OneDay_Top10Percent",false)
        }

        // pending cold start
        if (activity is OpenActivity) {
            // A hot OpenActivity launch during a pending cold start is replaced by a fresh non-hot
            // OpenActivity in a cleared task.
            if (activity.getIntent().getBooleanExtra("hot", false)) {
                if (App.pendingColdStart) {
                    App.pendingColdStart = false
                    val intent = Intent(activity, OpenActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("hot", false)
                    activity.startActivity(intent)
                }
            } else {
                // A non-hot OpenActivity already is the cold start, so the pending flag is just
                // cleared.
                App.pendingColdStart = false
            }
        } else if (App.pendingColdStart) {
            App.pendingColdStart = false
            // Any other activity created during a pending cold start sends the user back through
            // OpenActivity, and clearing the task finishes the activities already in it.
            val intent = Intent(activity, OpenActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("hot", false)
            activity.startActivity(intent)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivityCount == 0) {
            // Checked before incrementing, so only the first started activity triggers the
            // foreground callback.
            onForeground.invoke(activity)
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented first, so the background callback runs when the last visible activity stops.
        startedActivityCount--
        if (startedActivityCount == 0) {
            onBackground.invoke(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
