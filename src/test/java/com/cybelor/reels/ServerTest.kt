package com.cybelor.reels

import android.os.Looper
import app.reels.ShortPlayManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import server.DramaServer
import java.time.Duration

/** A test that talks to the stand-in drama server: started before each test, stopped after. */
abstract class ServerTest {

    @Before
    fun startServer() {
        System.setProperty(ServerSettings.PROPERTY, DramaServer.start(0))
        // A screen a test opens directly is the app's first, not a return from the background
        // (which brings the hot-launch splash 500 ms later).
        App.instance.lastExitTime = System.currentTimeMillis()
        // A fresh process: a catalogue load that an earlier test left in flight (its answer went with
        // that test's main looper) would otherwise keep every later load from starting.
        ShortPlayManager::class.java.getDeclaredField("isLoading").apply { isAccessible = true }.setBoolean(ShortPlayManager, false)
    }

    @After
    fun stopServer() {
        // Leaves no catalogue behind: the next test's pages build theirs from its own server.
        ShortPlayManager.updateContentLanguage()
        shadowOf(Looper.getMainLooper()).idle()
        DramaServer.stop()
        // The next test starts as a fresh install, with no values fetched or set.
        FirebaseRemoteConfig.getInstance().reset()
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:9/")
    }

    /** Runs the main looper until [done] holds, while the network and the database answer on other threads. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
