package com.cybelor.reels

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.explore.ExploreFragment2
import app.explore.FindPageFragment
import app.reels.ShortPlayManager
import com.cybelor.reels.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DramaServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun startServer() {
        System.setProperty(ServerSettings.PROPERTY, DramaServer.start(0))
    }

    @After
    fun stopServer() {
        DramaServer.stop()
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:9/")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun texts(fragment: Fragment): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val view = (fragment.view as? ComposeView) ?: fragment.requireView().findViewById<ComposeView>(R.id.composeHost)!!
        view.render()
        return view.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun theFindPageAndACategoryPageShowTheServersDramas() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        val find = FindPageFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, find).commitNow()
        waitFor { find.viewModel.topList.isNotEmpty() }
        val titles = ShortPlayManager.recommendLiveData.value!!.map { it.title }
        val shown = texts(find)
        assertTrue(shown.containsAll(titles + listOf("Hot", "All dramas")))
        val category = ExploreFragment2()
        category.arguments = android.os.Bundle().apply { putLongArray("channel_ids", longArrayOf(1001L, 1003L)) }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, category).commitNow()
        assertEquals(listOf("The Billionaire's Secret Bride", "My Husband Is a Stranger"), texts(category))
    }
}
