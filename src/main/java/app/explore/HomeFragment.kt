/*
 * Hosts the home screen: a ViewPager2 of tab pages and a Compose tab bar above it, both fed from
 * the shared tabs list. The fragment joins MessageBus from onCreate to onDestroy, and a
 * TAG_CHECK_HOME_PAGER message with an Int value is relayed through pageChannel to a
 * PagerNavigator once a view exists. onViewCreated fills tabs, gives the page-change callback and
 * the tab bar the same currentIndex state, and collapses the tabs to Find alone when
 * ShortPlayManager reports false.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import bus.MessageBus
import bus.OnMessage
import common.Message
import common.TabItem
import com.cybelor.reels.R
import app.tracker.ViewFinder
import databinding.FragmentHomeBinding
import app.reels.ShortPlayManager
import tabbar.HomeTabBar

class HomeFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Bridges bus messages to the view: postValue may be called from any thread, and LiveData
     * keeps only the latest value, handing it to the observer once a view lifecycle is active.
     */
    val pageChannel = MutableLiveData<Int>()

    /**
     * A plain list, not Compose state, so the tab bar sees changes only when tabsVersion moves;
     * HomeTabsContent's branch 0 also reads it.
     */
    val tabs = ArrayList<TabItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment rather than its view, and paired with unregister in
        // onDestroy.
        MessageBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // The binding is built by hand: each required child is looked up, and a missing one aborts
        // with its resource name in the message.
        val viewPager = ViewFinder.findChildViewById(R.id.primary, root) as ViewPager2?
        if (viewPager == null) {
            val missingId = root.resources.getResourceName(R.id.primary)
            throw NullPointerException("Missing required view with ID: $missingId")
        } else {
            val composeView = ViewFinder.findChildViewById(R.id.secondary, root) as ComposeView?
            if (composeView == null) {
                val missingId = root.resources.getResourceName(R.id.secondary)
                throw NullPointerException("Missing required view with ID: $missingId")
            } else {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                binding = FragmentHomeBinding(root as ConstraintLayout, viewPager, composeView)
                return root
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBus.getDefault().unregister(this)
    }

    @OnMessage
    fun onSubscribe(bean: Message) {
        when (bean.kind) {
            "TAG_CHECK_HOME_PAGER" -> {
                (bean.value as? Int)?.let {
                    pageChannel.postValue(it)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so this observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        pageChannel.observe(this.viewLifecycleOwner, FunctionObserver(1, PagerNavigator(this, 0)))
        val findKey = TabItem(R.string.tabHomeFind, emptyList(), "find")
        // Cleared first because onViewCreated runs again after view recreation while the fragment
        // and this list survive; without it the tabs would repeat.
        tabs.clear()
        tabs.add(findKey)
        // Find carries no ids; each later tab carries a list of Long ids, the Backward tab five of
        // them.
        tabs.add(
            TabItem(
                R.string.tabHomeMan,
                listOf(1L),
                "home_tab_man"
            )
        )
        tabs.add(
            TabItem(
                R.string.tabHomeWoman,
                listOf(2L),
                "home_tab_woman"
            )
        )
        tabs.add(
            TabItem(
                R.string.tabHomeCity,
                listOf(3L),
                "home_tab_city"
            )
        )
        tabs.add(
            TabItem(
                R.string.tabHomeBackward,
                listOf(8L, 4L, 6L, 9L, 10L),
                "home_tab_backward"
            )
        )
        tabs.add(
            TabItem(
                R.string.tabHomeGrudge,
                listOf(5L),
                "home_tab_grudge"
            )
        )
        // Shared by the page-change callback and the tab bar, which reads it and so recomposes
        // when it changes.
        val currentIndex = mutableIntStateOf(0)
        val tabsVersion = mutableIntStateOf(0)
        val adapter = PagerFragmentAdapter(this)
        ShortPlayManager.stateLiveData.observe(
            this.viewLifecycleOwner, FunctionObserver(1) { value ->
                // ReelsActionLambda's case 8: without the short-play service only the Find tab stays.
                if (!(value as Boolean) && tabs.size > 1) {
                    // Reached only on false with more than one tab, so after one collapse further
                    // false values leave the list alone.
                    tabs.clear()
                    tabs.add(TabItem(R.string.tabHomeFind, emptyList(), "find"))
                    adapter.notifyDataSetChanged()
                    // Bumping the counter changes the key around the tab bar, so Compose rebuilds
                    // it and rereads the shortened list.
                    tabsVersion.intValue++
                }
            }
        )
        binding.primary.apply {
            // Keeps one page on each side of the current one attached.
            offscreenPageLimit = 1
            // ViewPager2 neither saves nor restores its own state, so the current page is not
            // restored across view recreation.
            isSaveEnabled = false

            this.adapter = adapter
            registerOnPageChangeCallback(
                PageSelectCallback(2, this@HomeFragment, currentIndex)
            )
        }
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than
        // when the ComposeView detaches.
        binding.secondary.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // the tab bar: HomeTabsContent's branch 0
        binding.secondary.setContent {
            key(tabsVersion.intValue) {
                // Titles are resolved inside the composition, and clicks go to PagerNavigator with
                // index 1, the same handler HomeTabsContent remembers.
                HomeTabBar.show(currentIndex.intValue, tabs.map { stringResource(it.titleRes) }, PagerNavigator(this, 1))
            }
        }
    }
}
