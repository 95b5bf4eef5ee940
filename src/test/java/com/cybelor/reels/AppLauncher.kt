package com.cybelor.reels

import android.app.Activity
import android.content.Intent
import com.cybelor.reels.activity.OpenActivity
import org.jetbrains.skia.EncodedImageFormat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app as Android would (the Application, then the launcher activity) and follows each
 * screen the app opens, printing what it shows and saving it under target/screens.
 * Run by the README's start command, with the stand-in drama server of stubs/server; `-Dtap=A,B` taps those texts in turn where a screen shows them.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    private fun report(step: Int, activity: Activity) {
        val texts = Screens.texts(activity)
        println("screen $step: ${activity.javaClass.simpleName} shows $texts")
        val image = Screens.composeView(activity).render() ?: return
        val file = File("target/screens/$step-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        image.encodeToData(EncodedImageFormat.PNG)?.bytes?.let(file::writeBytes)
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
            while (next == null && taps.isNotEmpty() && taps.first() in Screens.texts(activity)) {
                Screens.click(activity, taps.removeFirst())
                next = shadowOf(activity).nextStartedActivity
            }
            next ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            report(++step, activity)
        }
    }
}
