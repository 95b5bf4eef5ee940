/*
 * Dispatches one callback entry point to many unrelated handlers, chosen by caseIndex, with
 * receiver and extra cast to a different pair of types in each case. Compose cases fill grid or
 * list scopes from a state list or a content section and pass extra on to per-item content
 * lambdas. Other cases handle pager scrolling, tab resets, play clicks with analytics events,
 * category filtering, and results of unlocks, back presses and splash ad loading. Case 11 builds a
 * case 12 instance as the interstitial result callback, so the episode action runs only after the
 * ad reports back. A wrong caseIndex, receiver and extra pairing fails with a ClassCastException
 * at the first cast.
 */
package app.reels.ui

import ads.AdLoadState
import ads.SplashAd
import ads.SplashAdManager
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import binding.SvgaItemBinding
import callbacks.ComposeCallback
import callbacks.NoArgCallback
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.cybelor.reels.AdsManager
import com.cybelor.reels.App
import com.cybelor.reels.AppState
import com.cybelor.reels.R
import com.cybelor.reels.ShowSplashTask
import com.cybelor.reels.Toasts
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.OpenActivity
import com.cybelor.reels.data.AdsConfig
import com.cybelor.reels.model.user.UserManager
import com.google.accompanist.pager.PagerState
import com.opensource.svgaplayer.SVGAImageView
import common.EventParam
import common.TabItem
import common.VoidResult
import composition.RestartableLambda
import coroutines.Launcher
import effects.DisposeResult
import explore.CategoryFilter
import explore.ContentSection
import explore.ContinuePlayFragment
import explore.DramaFragment
import explore.EpisodeSelectAction
import app.explore.ExploreFragment
import explore.ResumePlayTask
import explore.TabAdapter
import explore.TabHost
import grid.GridScope
import handlers.OpenActivityCallback
import lambdas.IndexedLambda
import list.ListScope
import list.ListScopeImpl
import model.PlayItem
import player.PlayerHolder
import runtime.DisposeScope
import runtime.MutableValue
import scope.TaskScope
import state.StateList
import util.IterableOps
import util.Placeholders
import viewtools.BindingViews

class ReelsActionLambda(val caseIndex: Int, val receiver: Any?, val extra: Any?) : ComposeCallback {
    override fun invoke(value: Any?): Any? {
        val unit = VoidResult.INSTANCE
        val receiver = this.receiver
        val extra = this.extra
        when (caseIndex) {
            0 -> {
                val result = value as Int
                // The pager state and target page go to a coroutine launched in the receiver's
                // scope, so the callback returns before the scroll finishes.
                val coroutine = PagerScrollCoroutine(extra as PagerState, result, null)
                Launcher.launch(receiver as TaskScope, null, null, coroutine, 3)
                return unit
            }

            1 -> {
                val gridScope = value as GridScope
                // The header item is added before the data items, so it always sits at the top of
                // the grid, even when the list is empty.
                GridScope.item(gridScope, GridSpanLambda(2), GridContent.header, 5)
                val list = receiver as StateList
                val size = list.size
                val keyLambda = ItemKeyLambda(list, 0)
                val content = ItemContentLambda(0, list, extra as ComposeCallback)
                gridScope.items(size, keyLambda, RestartableLambda(699646206, content, true))
                return unit
            }

            2 -> {
                value as DisposeScope
                val inflate: View = LayoutInflater.from(receiver as Context)
                    .inflate(2131558667, null, false)
                // A missing svgaIcon child fails at once with the resource name in the message,
                // instead of building a binding with a null view.
                val svgaIcon = BindingViews.findChildViewById(R.id.svgaIcon, inflate) as SVGAImageView?
                if (svgaIcon == null) {
                    val missingId: String = inflate.resources.getResourceName(R.id.svgaIcon)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val binding = SvgaItemBinding(inflate as ConstraintLayout, svgaIcon)
                val state = extra as MutableValue
                // The binding is published through the mutable value before the dispose result is
                // returned, and that result keeps the same state object.
                state.value = binding
                return DisposeResult(state, 2)
            }

            3 -> {
                val listScope = value as ListScope
                val list = receiver as StateList
                val size = list.size
                val keyLambda = ItemKeyLambda(list, 1)
                val content = ItemContentLambda(1, list, extra as Context)
                val itemContent = RestartableLambda(-632812321, content, true)
                (listScope as ListScopeImpl).items(size, null, keyLambda, itemContent)
                return unit
            }

            4 -> {
                val activity = value as Activity
                AppState.coldStart = false
                // Both flags are updated on every resume, including for ad-free users, who skip
                // the splash check that follows.
                AppState.lastActiveTime = System.currentTimeMillis()
                if (!UserManager.isAdFree()) {
                    val elapsed = System.currentTimeMillis() - (receiver as App).backgroundTime
                    val config: AdsConfig? = AdsManager.fetchAdsConfig()
                    // Seconds in the background before a hot-launch splash is shown
                    val hotLaunchTime = config?.splash_remote?.hot_luanch_time ?: 10
                    // Example: with no config the threshold is 10, so 12000 ms in the background
                    // passes (12000 > 10000) and 9000 ms does not. A splash already showing also
                    // blocks a second one.
                    if (elapsed > hotLaunchTime * 1000L && !SplashAdManager.isShowing) {
                        if (!MainActivity.splashSuppressed && (activity is MainActivity
                                    || activity is FlowActivity || activity is HistoryActivity)
                        ) {
                            (extra as Handler).postDelayed(ShowSplashTask(activity, 0), 500L)
                        }
                    }
                }
                return unit
            }

            5 -> {
                val listScope = value as ListScope
                val plays = (receiver as ContentSection).items
                val size = plays.size
                // Keys come from an indexed lambda over the section's own items, the same list
                // whose size sets the item count.
                val keyLambda = IndexedLambda(8, plays)
                val content = ItemContentLambda(2, plays, extra as ComposeCallback)
                val itemContent = RestartableLambda(-632812321, content, true)
                (listScope as ListScopeImpl).items(size, null, keyLambda, itemContent)
                return unit
            }

            6 -> {
                val play = value as PlayItem
                val fragment = receiver as ExploreFragment
                // The play opens before the event is logged, and the section's position in the
                // view model decides the content id.
                ExploreFragment.openPlay(fragment, play, "contents")
                val viewModel = fragment.viewModel
                val indexOf = viewModel.sections.indexOf(extra as ContentSection)
                // Index 0 and a section that is not found (-1) both map to "man"; for example,
                // index 3 gives "backward".
                val contentId = when (indexOf) {
                    1 -> "woman"
                    2 -> "city"
                    3 -> "backward"
                    4 -> "grudge"
                    else -> "man"
                }
                AdsManager.logEvent(
                    "content_click",
                    EventParam("film_id", play.id.toString()),
                    EventParam("drama_mode", play.dramaMode),
                    EventParam("content_id", contentId)
                )
                return unit
            }

            7 -> {
                val plays = value as List<*>?
                if (plays != null) {
                    // Keep the plays that share a category with the selected ones
                    val destination = ArrayList<Any?>()
                    for (element in plays) {
                        val shortPlay: ShortPlay? = (element as PlayItem).shortPlay
                        // A play with no short play or no categories yields null here and is
                        // dropped.
                        val categoryIds = shortPlay?.categories?.map { it.id }
                        if (categoryIds != null
                            && !IterableOps.intersect(IterableOps.snapshot(receiver as ArrayList<*>), categoryIds)
                                .isEmpty()
                        ) {
                            destination.add(element)
                        }
                    }
                    val filter = extra as CategoryFilter
                    // The filter is cleared and refilled only when a list arrives; a null list
                    // leaves the current filtered contents unchanged.
                    filter.filtered.clear()
                    filter.filtered.addAll(destination)
                }
                return unit
            }

            8 -> {
                if (!(value as Boolean)) {
                    val host = receiver as TabHost
                    // When the value is false and more than one tab exists, the tabs collapse to a
                    // single "find" tab and the adapter is told to redraw. With one tab or none,
                    // nothing changes.
                    if (host.tabs.size > 1) {
                        val tabs = host.tabs
                        tabs.clear()
                        tabs.add(TabItem(2131951875, Placeholders.EMPTY, "find"))
                        (extra as TabAdapter).notifyDataSetChanged()
                    }
                }
                return unit
            }

            9 -> {
                val play = value as PlayItem
                // The held player selection is cleared before any navigation starts.
                PlayerHolder.select(null)
                val context = (receiver as ComposeView).context
                val id = play.id
                // The view's context is only tested for null; the activity is started with the
                // fragment's context. The event below is logged even when no activity is started.
                if (context != null) {
                    val requireContext = (extra as ContinuePlayFragment).requireContext()
                    FlowActivity.start(requireContext, id, "continue_play", "explore_page")
                }
                AdsManager.logEvent(
                    "continue_play",
                    EventParam("film_id", id.toString()),
                    EventParam("play_type", "play_click"),
                    EventParam("from_page", "explore_page")
                )
                return unit
            }

            10 -> {
                val success = value as Boolean
                val fragment = extra as DramaFragment
                // On success the receiver callback runs first, then the current play, if any,
                // resumes in the fragment's lifecycle scope. The loading flag is reset only on
                // failure.
                if (success) {
                    (receiver as NoArgCallback).invoke()
                    val item = fragment.currentPlay()
                    if (item != null) {
                        Launcher.launch(fragment.lifecycleScope, null, null, ResumePlayTask(item, null), 3)
                    }
                } else {
                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        // The toast needs an attached activity, but loading is turned off even
                        // when the fragment has none.
                        val message = fragment.getString(2131952490)
                        Toasts.show(activity, message)
                    }
                    fragment.loading.value = false
                }
                return unit
            }

            11 -> {
                val index = value as Int
                val activity = receiver as FlowActivity
                val interUnlockAction = EpisodeSelectAction(index, extra as MutableValue, activity)
                var shouldShowAd = false
                // An ad is offered only inside the range from lockStartIndex to unlockIndex when
                // tap_drama is true. For example, with lockStartIndex 5 and unlockIndex 8, index 6
                // shows the ad and index 3 or 9 runs the action directly.
                if (index <= activity.unlockIndex) {
                    if (index >= activity.viewModel.lockStartIndex) {
                        val config: AdsConfig? = AdsManager.fetchAdsConfig()
                        if (config != null) {
                            shouldShowAd = config.tap_drama == true
                        }
                    }
                    if (shouldShowAd) {
                        // The early return hands the action to the case 12 callback, so it is not
                        // invoked twice.
                        activity.showSampleInterAd(true, "ads_select", ReelsActionLambda(12, activity, interUnlockAction))
                        return unit
                    }
                }
                interUnlockAction.invoke()
                return unit
            }

            12 -> {
                if (value as Boolean) {
                    val viewModel = (receiver as FlowActivity).viewModel
                    // A true result resets the ad watch count and marks the unlock as coming from
                    // an ad. The episode action runs whether the ad result is true or false.
                    viewModel.adWatchCount = 0
                    viewModel.unlockedByAd = true
                }
                (extra as EpisodeSelectAction).invoke()
                return unit
            }

            13 -> {
                value as Boolean
                (receiver as app.flow.PlayerBackCallback).remove()
                (extra as FlowActivity).onBackPressedDispatcher.eeeoooa()
                return unit
            }

            else -> {
                val state = value as AdLoadState?
                val splashAd = extra as SplashAd
                val openActivity = receiver as OpenActivity
                when (state) {
                    AdLoadState.LOADED -> {
                        openActivity.adHandled = true
                        // The ad is shown only when the flag is exactly false; a null or true flag
                        // marks the ad handled without showing it.
                        if (openActivity.splashFlag.current() == false) {
                            val binding = openActivity.binding
                            splashAd.show(
                                openActivity,
                                binding.adContainer as FrameLayout,
                                OpenActivityCallback(openActivity, 26),
                                openActivity.getIncomeScene(),
                                openActivity.getIncomeShortId()
                            )
                        }
                    }

                    AdLoadState.FAILED -> {
                        // A null flag still preloads the next splash. Every failure marks the ad
                        // handled and moves on to the main screen.
                        if (openActivity.splashFlag.current() != true) {
                            SplashAdManager.preload(openActivity.hostActivity(), splashAd.adId)
                        }
                        openActivity.adHandled = true
                        openActivity.jumpToMain()
                    }

                    else -> {}
                }

                return unit
            }
        }
    }
}
