package com.cybelor.reels

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.explore.HomeBannerFragment
import app.explore.CategoryPageFragment
import app.explore.FindPageFragment
import app.explore.HomeFragment
import app.reels.ReelDrama
import app.reels.ShortPlayManager
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.MainActivity
import org.jetbrains.skia.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import app.database.DatabaseProvider
import app.vase.api.VaseHelper
import com.cybelor.reels.data.ApiModule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : ServerTest() {

    private fun texts(fragment: Fragment): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val view = (fragment.view as? ComposeView) ?: fragment.requireView().findViewById<ComposeView>(R.id.composeHost)!!
        view.render()
        return view.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    // The colour at [dp] above the top of the first card titled [title] on screen: inside its cover.
    private fun coverColor(find: FindPageFragment, title: String, dp: Int = 90): Int {
        val view = find.binding.composeHost
        val image = view.render()!!
        val above = dp * view.resources.displayMetrics.density
        val node = view.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { title in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .first { it.boundsInRoot.top - above in 0f..image.height.toFloat() }
        return Bitmap.makeFromImage(image).getColor(node.boundsInRoot.center.x.toInt(), (node.boundsInRoot.top - above).toInt())
    }

    // A returning user's shelves, saved last time: on a first launch the shelves and the catalogue race
    // on the network, and a catalogue that comes first builds the Find page without them.
    @Before
    fun shelvesSavedLastTime() {
        VaseHelper.reportPartitionKeys()
        waitFor { runBlocking(Dispatchers.IO) { DatabaseProvider.getInstance().feedDao().findByPartition(ApiModule.HOME_BANNER.partitionKey) }.isNotEmpty() }
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun theHomeTabsFindPageShowsTheServersDramasAndATapOpensThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        // The Home tab's first page (FragmentStateAdapter tags its pages "f" + position).
        val home = main.fragments[0] as HomeFragment
        val find = home.childFragmentManager.findFragmentByTag("f0") as FindPageFragment
        waitFor { find.viewModel.topList.isNotEmpty() }
        // The Hot row's first card is on screen; its cover is the one the server answers (one
        // black pixel), not the grey placeholder.
        val hot = find.viewModel.hotList[0]
        waitFor { texts(find).containsAll(listOf("Hot", hot.title)) }
        assertTrue(texts(find).containsAll(listOf("Hot", hot.title)))
        waitFor { coverColor(find, hot.title) == Color.BLACK }
        assertEquals(Color.BLACK, coverColor(find, hot.title))

        Screens.click(find.binding.composeHost, hot.title)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FlowActivity::class.java.name, started.component?.className)
        assertEquals(hot.id, started.getLongExtra("id", -1))
    }

    @Test
    fun aCategoryPageListsTheSdkDramasOfItsCategoryAndATapPlaysOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { !ShortPlayManager.recommendLiveData.value.isNullOrEmpty() }
        val home = main.fragments[0] as HomeFragment
        Screens.click(home.binding.secondary as ComposeView, "Woman")
        val page = home.childFragmentManager.findFragmentByTag("f2") as CategoryPageFragment
        // The SDK's English dramas of category 2 (Woman); its Japanese one is in no content language asked.
        assertEquals(setOf("Moonlit Vows", "A Debt Repaid"), texts(page).toSet())

        Screens.click(page.view as ComposeView, "Moonlit Vows")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FlowActivity::class.java.name, started.component?.className)
        assertEquals(101908L, started.getLongExtra("id", -1))
    }

    @Test
    fun returningToTheHomeTabShowsItsFindPageAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.fragments[0] as HomeFragment
        val find = home.childFragmentManager.findFragmentByTag("f0") as FindPageFragment
        waitFor { find.viewModel.topList.isNotEmpty() }
        // The page's top as the Find page test reads it (what lies below the screen's edge is composed
        // ahead at some draws and not at others).
        val top = listOf("Hot", find.viewModel.hotList[0].title)
        assertEquals(top, texts(find).take(2))
        Screens.click(main.binding.bottomBar, "Me")
        assertEquals(2, main.binding.viewPager.currentItem)
        Screens.click(main.binding.bottomBar, "Home")
        // The Home tab's pager shows its Find page, and the page shows its top again.
        assertEquals(0, main.binding.viewPager.currentItem)
        assertEquals(0, (home.binding.primary as ViewPager2).currentItem)
        assertEquals(top, texts(find).take(2))
    }

    @Test
    fun theFindPagesBannerPagerPlacesTheFirstDramasMutedPlayerAndStoresTheSoundChoice() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val find = (main.fragments[0] as HomeFragment).childFragmentManager.findFragmentByTag("f0") as FindPageFragment
        // AndroidView's pager is a child of the page's ComposeView (beside the loading overlay's spinner while it
        // shows); its first page is the first banner drama's.
        val host = find.binding.composeHost
        waitFor { find.viewModel.bannerList.isNotEmpty() && (0 until host.apply { render() }.childCount).any { host.getChildAt(it) is ViewPager2 } }
        val pager = (0 until host.childCount).map { host.getChildAt(it) }.filterIsInstance<ViewPager2>().single()
        assertEquals(0, pager.currentItem)
        var page: HomeBannerFragment? = null
        waitFor { page = find.childFragmentManager.findFragmentByTag("f0") as HomeBannerFragment?; page?.playerHolder?.value?.isAdded == true }
        val banner = page!!
        assertEquals(find.viewModel.bannerList[0].title, banner.binding.titleText.text.toString())
        assertEquals(banner.playerHolder.value, banner.childFragmentManager.findFragmentById(banner.binding.container.id))
        assertEquals(R.drawable.icon_voice_close, shadowOf(banner.binding.voiceIcon.drawable).createdFromResId)

        banner.binding.voiceIcon.performClick()
        assertTrue(AppPreferences.store.getBoolean("isHomeBannerVoiceOpen"))
        assertEquals(R.drawable.icon_voice_open, shadowOf(banner.binding.voiceIcon.drawable).createdFromResId)
    }
}
