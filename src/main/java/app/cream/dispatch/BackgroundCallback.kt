package app.cream.dispatch

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.Lifecycle
import binding.ContentBinding
import collections.CollectionUtils
import com.cybelor.reels.App
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.PageTracker
import com.cybelor.reels.activity.CollectActivity
import com.cybelor.reels.activity.FlowActivity
import com.cybelor.reels.activity.HistoryActivity
import com.cybelor.reels.activity.MainActivity
import com.cybelor.reels.activity.SettingActivity
import com.cybelor.reels.data.api.UserInfoBean
import dao.DaoCalls
import database.DbConnection
import episode.PlayerHost
import app.episode.VideoPlayerFragment
import events.EventParam
import explore.ExploreComposables
import app.explore.CategoryPageFragment
import app.explore.ShortPlayDetailFragment
import exploreui.ItemContentFunction
import exploreui.ItemSpanFunction
import exploreui.SpanFunction
import functions.ComposeCallback
import functions.ComposeValue
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lazygrid.GridScope
import app.callbacks.NotificationHelper
import app.reels.ReelDrama
import app.reels.ShortPlayReelFragment
import runtime.ComposableBlock

/**
 * Merged single-argument callbacks.
 *
 * [id] selects the body to run; [target] holds the value that body captured.
 */
class BackgroundCallback(@JvmField val target: Any?, @JvmField val id: Int) : ComposeCallback {

    /**
     * Stores the zero-argument function with id 14, so the argument passed to invoke is discarded.
     */
    constructor(function: ComposeValue) : this(function, 14)

    /**
     * Each id expects its own target type and argument type. A mismatched pair fails with a
     * ClassCastException. Any id not listed here, not just the last one, runs the seek-bar body.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        // Marks the tracker once an IOException has been reported.
        0 -> {
            val tracker = target as FaultTracker
            tracker.hasErrors = true
            Unit
        }

        // Returns the binding's root for whatever context is passed in.
        1 -> {
            val contentBinding = target as ContentBinding
            contentBinding.root
        }

        // Stores the current time on the app, posts the notification and reports "bye_view".
        2 -> {
            val app = target as App

            // The flag is set before the event is built, so it is already true when the event is
            // reported.
            PageTracker.firstPage = true
            // This timestamp is only stored. The durations below read the clock again.
            val currentTime = System.currentTimeMillis()
            app.lastExitTime = currentTime

            NotificationHelper.lazyInstance.value
                .showNotification(app, "TAG_POST_NOTIFY")

            // Durations are reported in seconds as floats. For example, 90500 ms becomes 90.5.
            val params = CollectionUtils.arrayListOf(
                EventParam("page_name", PageTracker.currentPage),
                EventParam(
                    "app_time",
                    (System.currentTimeMillis() - PageTracker.sessionStartTime) / 1000.0f
                ),
                EventParam(
                    "app_time_all",
                    (System.currentTimeMillis() - AppPreferences.getInstance().getLong("firstLaunchTime")) / 1000.0f
                ),
                EventParam("slide_quantity", PageTracker.pageCount),
                EventParam(
                    "slide_quantity_all",
                    AppPreferences.getInstance()
                        .getInt(0, "totalSlideCount")
                )
            )
            // The film id is only reported from the explore and play pages.
            if (PageTracker.filmId != -1L &&
                (PageTracker.currentPage == "explore_page" ||
                        PageTracker.currentPage == "play_page")
            ) {
                // A film id of -1 means none, and film_id is then left out of the event.
                params.add(
                    EventParam(
                        "film_id",
                        PageTracker.filmId
                    )
                )
            }
            EventReporter.logParamEvent("bye_view", *params.toTypedArray())
            Unit
        }

        // Runs the captured DAO against the given connection.
        3 -> {
            val connection = p1 as DbConnection
            val dao = target as com.moloco.sdk.acm.db.aeeaao_2
            DaoCalls.execute(dao, connection)
        }

        // Places the delivered fragment into the detail fragment's container.
        4 -> {
            // A null fragment does nothing, so the container keeps its current content.
            val ad = p1 as ShortPlayReelFragment?
            if (ad != null) {
                val fragment = target as ShortPlayDetailFragment
                val childFragmentManager = fragment.childFragmentManager
                androidx.fragment.app.aaaeaoeo_2(childFragmentManager)
                    .apply {
                        val container = fragment.binding.container as FrameLayout
                        eaaooaoeo(ad, container.id)
                    }
                    .eaoaa(false)
            }
            Unit
        }

        // Fills the grid: one leading item, then one item per entry of the fragment's list.
        5 -> {
            val listScope = p1 as GridScope
            // The leading item is added before the per-entry items, so it comes first even when
            // the list is empty.
            GridScope.addItem(listScope, SpanFunction(8), ExploreComposables.headerItem, 5)
            val fragment = target as CategoryPageFragment
            val items = fragment.holder
            val size = items.size
            val spanFunction = ItemSpanFunction(items, 2)
            val contentFunction = ItemContentFunction(3, items, fragment)
            // One item is added per entry, using the list size read just above.
            listScope.addItems(size, spanFunction, ComposableBlock(699646206, contentFunction, true))
            Unit
        }

        // Renders one element of a collection, guarding against self-reference.
        6 -> {
            (if (p1 === target) "(this Collection)" else p1.toString())
        }

        // Renders one map entry as "key=value", guarding against self-reference.
        7 -> {
            val entry = p1 as Map.Entry<*, *>
            val map = target
            buildString {
                // The identity checks stop a map that contains itself from recursing forever while
                // being rendered.
                append(if (entry.key === map) "(this Map)" else entry.key.toString())
                append('=')
                append(if (entry.value !== map) entry.value.toString() else "(this Map)")
            }
        }

        // Opens the clicked drama from the collect page.
        8 -> {
            val activity = target as CollectActivity
            val drama = p1 as ReelDrama
            FlowActivity.startFlow(
                activity,
                drama.id,
                "collect",
                "collect_page"
            )
            Unit
        }

        // Matches a drama with the same id as the captured one.
        9 -> {
            val elem = target as ReelDrama
            val drama = p1 as ReelDrama
            // Only ids are compared, so two separate instances with the same id count as a match.
            drama.id == elem.id
        }

        // Opens the clicked drama from the history page.
        10 -> {
            val activity = target as HistoryActivity
            val drama = p1 as ReelDrama
            FlowActivity.startFlow(
                activity,
                drama.id,
                "history",
                "history_page"
            )
            Unit
        }

        // Switches the pager to the second page when the flag is set.
        11 -> {
            // When the flag is false, the pager stays on its current page.
            val isLogin = p1 as Boolean
            if (isLogin) {
                val activity = target as MainActivity
                activity.binding.viewPager.setCurrentItem(
                    1,
                    false
                )
            }
            Unit
        }

        // Publishes the loaded user info.
        12 -> {
            val response = p1 as UserInfoBean
            val activity = target as SettingActivity
            activity.userInfo.value = response
            Unit
        }

        // Renders a single type projection as "Type", "in Type", "out Type" or "*".
        13 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            // A null variance marks a star projection, which carries no type.
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // A TypeReference is rendered through asString; any other type falls back to
                // toString.
                val typeName = (type as? TypeReference)?.asString(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeName
                    KVariance.IN -> "in $typeName"
                    KVariance.OUT -> "out $typeName"
                }
            }
        }

        // Ignores the argument and invokes the captured zero-argument function.
        14 -> (target as ComposeValue).invoke()

        // Moves the seek bar to the given fraction and, while resumed, passes the playback position on.
        else -> {
            val progress = p1 as Float
            val fragment = target as VideoPlayerFragment
            val seekBar = fragment.binding.seekBar as AppCompatSeekBar
            // The fraction is scaled to the bar's range and truncated toward zero. For example,
            // 0.257 with a max of 1000 gives 257.
            seekBar.progress = (progress * seekBar.max).toInt()
            // The position is only forwarded while the fragment is resumed. The seek bar itself is
            // updated in every state.
            if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                val controller = fragment.controller
                if (controller != null) {
                    val episodeIndex = fragment.episodeIndex
                    // This is null when there is no video engine, and null is then passed on as
                    // the position.
                    val currentPosition = fragment.videoEngine?.currentPlaybackTime?.toLong()
                    fragment.videoEngine?.duration

                    val pageHolder = (controller.host as PlayerHost).pageHolder
                    if (pageHolder != null) {
                        (pageHolder.content as ShortPlayReelFragment).listener
                            ?.updateProgress(episodeIndex, currentPosition)
                    }
                }
            }
            Unit
        }
    }
}
