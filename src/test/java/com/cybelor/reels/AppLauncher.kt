package com.cybelor.reels

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.cybelor.reels.activity.OpenActivity
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would (the Application, then the launcher activity) and follows each
 * screen the app opens, printing what it shows and saving it under target/screens.
 * Run by the README's start command, with the stand-in drama server of stubs/server; `-Dtap=A,B` taps those texts in turn where a screen shows them,
 * printing the screen after each tap; "Allow" or "Don't allow" answers Android's permission prompt.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    // The Compose views on the screen (a pager's pages beside the shown one are off it).
    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOfNotNull(view.takeIf { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) })
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun report(step: Int, activity: Activity) {
        // A few seconds of the app's own time, while the server answers on other threads.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val views = composeViews(activity.findViewById<View>(android.R.id.content)!!)
        println("screen $step: ${activity.javaClass.simpleName} shows ${views.flatMap { Screens.texts(it) }}")
        views.forEachIndexed { index, view ->
            val image = view.render() ?: return@forEachIndexed
            val file = File("target/screens/$step-${activity.javaClass.simpleName}-$index.png")
            file.parentFile.mkdirs()
            image.encodeToData(EncodedImageFormat.PNG)?.bytes?.let(file::writeBytes)
        }
    }

    @Test
    fun start() {
        // The app talks to the stand-in drama server on this machine.
        System.setProperty(ServerSettings.PROPERTY, server.DramaServer.start(0))
        var activity: Activity = Robolectric.buildActivity(OpenActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        report(1, activity)
        var step = 1
        val taps = ArrayDeque(System.getProperty("tap")?.split(",").orEmpty())
        while (true) {
            var next = shadowOf(activity).nextStartedActivity
            while (next == null && taps.isNotEmpty()) {
                // Android's permission prompt: "Allow" or "Don't allow" answers the app's last request.
                val asked = shadowOf(activity).lastRequestedPermission
                if (asked != null && taps.first() in listOf("Allow", "Don't allow")) {
                    val allow = taps.removeFirst() == "Allow"
                    if (allow) shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
                    val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
                    report(++step, activity)
                    continue
                }
                // The screen's Compose view that shows the text (the main screen has several).
                val view = composeViews(activity.findViewById<View>(android.R.id.content)!!)
                    .firstOrNull { taps.first() in Screens.texts(it) } ?: break
                Screens.click(view, taps.removeFirst())
                next = shadowOf(activity).nextStartedActivity
                if (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                    println("screen ${++step}: Android asks for ${next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList()}")
                    next = null
                    continue
                }
                // A tap that changes the screen in place (a tab, a sheet): what it shows now.
                if (next == null) report(++step, activity)
            }
            next ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            report(++step, activity)
        }
    }
}
