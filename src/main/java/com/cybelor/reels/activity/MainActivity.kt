package com.cybelor.reels.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.explore.ComposeHostFragment
import app.explore.ExploreFragment
import app.flow.DeepLinkHandler
import app.explore.HomeFragment
import app.flow.MainActions
import app.flow.NotifyPermissionAction
import app.flow.DelayedStartLoader
import app.reels.ShortPlayManager
import app.reels.loadApiRecommendations
import app.reels.ui.EpisodePicker
import com.cybelor.reels.R
import components.TipsContent
import databinding.ActivityMainBinding
import events.ActivityEvents
import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.hasPermissions
import permission.permissionsOf
import tabs.TabBarItem
import ui.AppTheme

/**
 * The main screen: a pager of three pages (Home, Explore, Me) above the bottom tab bar.
 * Page 0 is the Home tab (Find and category pages), page 1 the Explore feed and page 2 the
 * profile page.
 */
class MainActivity : FragmentActivity() {

    lateinit var binding: ActivityMainBinding

    /** The pages, in tab order. */
    val fragments = arrayListOf<Fragment>(
        HomeFragment(),
        ExploreFragment(),
        ComposeHostFragment(),
    )

    /** The page the pager shows. */
    val pageIndex = mutableIntStateOf(0)

    /** Set once the startup steps (MainActions case 0) may show the main screen's own prompts. */
    val eventData = MutableLiveData<Boolean>()

    /** The prompt over the main screen (the notification permission's); null when none shows. */
    @JvmField
    val tipsContent = mutableStateOf<TipsContent?>(null)

    /** A language change restarts the app: the main screen open before it closes. */
    private val finishOnRestart = Consumer<String> { tag ->
        if (tag == "TAG_FINISH_ACTIVITY") finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        ActivityEvents.getInstance().listeners.add(finishOnRestart)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size

            override fun createFragment(position: Int) = fragments[position]
        }
        // The tab bar shows the page the pager shows, however it got there.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageIndex.intValue = position
            }
        })
        // MainScreenContent's branch 2 (its branches 0/1, the rating sheet, are dialogs.StarGuideDialog).
        binding.bottomBar.setContent {
            // AppTheme's box fills all it is given; the bar is as tall as its tabs, leaving the rest to the pages.
            Box(Modifier.height(IntrinsicSize.Min)) { AppTheme(null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    for ((index, fragment) in fragments.withIndex()) {
                        // Tab i picks page i through MainActions case i + 1.
                        val (label, icon) = when (fragment) {
                            is HomeFragment -> R.string.tab_home to R.drawable.tab_home
                            is ExploreFragment -> R.string.tab_explore to R.drawable.tab_explore
                            else -> R.string.tab_me to R.drawable.tab_me
                        }
                        TabBarItem.tabBarItem(Modifier.weight(1f), pageIndex.intValue == index, stringResource(label),
                            icon, icon + 1, MainActions(this@MainActivity, index + 1))
                    }
                }
            } }
        }
        // tipsContent over the pages and the tab bar, through the loading box with its card as
        // ComposeScreenContent's case 7 draws it (the main body is the views below). Gone while no
        // card shows, so that the screen below takes the taps.
        addContentView(ComposeView(this).apply {
            setContent {
                val tips = tipsContent.value
                SideEffect { visibility = if (tips != null) View.VISIBLE else View.GONE }
                EpisodePicker(Modifier, false, tips) {}
            }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Once the startup steps let the screen's own prompts show: the notification guide, while
        // notifications are neither allowed nor asked for yet.
        eventData.observe(this) { ready ->
            if (ready == true && !notifyRequested && !hasPermissions(this, permissionsOf("android.permission.POST_NOTIFICATIONS"))) {
                tipsContent.value = TipsContent(R.mipmap.ic_notify_guide, getString(R.string.notify_guide_message),
                    getString(R.string.notify_guide_allow), true, NotifyPermissionAction(this, MainActions(this, 1), 0)) {
                    NotifyPermissionAction(this, MainActions(this, 1), 1).invoke()
                }
            }
        }
        // The shelves saved last time first, then the catalogue and the shelves from the backend.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { loadApiRecommendations() }
            DelayedStartLoader().load()
        }
        MainActions(this, 0).invoke()
    }

    /** A drama to open (a deep link's or a notification's, from the splash): opened once the catalogue has it. */
    fun handleDeepLink(intent: Intent?): Boolean {
        val id = intent?.getLongExtra("targetId", -1L) ?: -1L
        if (id == -1L) return false
        // The catalogue starts empty until the backend answers; the lookup waits for it.
        ShortPlayManager.recommendLiveData.observe(this) {
            if (!it.isNullOrEmpty()) DeepLinkHandler(this, id, intent!!.getStringExtra("targetFrom") ?: "").invoke(it)
        }
        return true
    }

    /** The splash reuses this screen (SINGLE_TOP with CLEAR_TOP): its drama comes with the new intent. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeepLink(intent)
    }

    override fun onDestroy() {
        ActivityEvents.getInstance().listeners.remove(finishOnRestart)
        super.onDestroy()
    }

    companion object {
        /** Cleared by each startup pass (MainActions case 0). */
        var onNotifyPerm = false

        /** Set once the notification permission has been asked for. */
        @JvmField
        var notifyRequested = false

        /** While set, coming back from the background shows no hot-launch splash. */
        @JvmField
        var splashSuppressed = false
    }
}
