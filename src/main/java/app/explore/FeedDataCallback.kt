/*
 * Turns feed results into fragment state, and its kind decides the handling. Kind 0 either builds
 * the vertical pager or puts a loading error dialog into setUiState. Kind 1 puts a balance dialog
 * there, but only for a true flag. Any other kind clears the dialog and publishes an ordered id
 * list to unlockEvents, or null when DramaLists.prepare leaves nothing. The dialog buttons run
 * ResetStateTask with codes 0, 1 and 2, or ProviderFactory(3).
 */
package app.explore

import app.callbacks.ProviderFactory
import app.common.DramaLists
import androidx.viewpager2.widget.ViewPager2

import app.proxy.FeedCatalog
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.R
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.ApiModule
import app.reels.ui.AlertDialogConfig
import app.reels.ReelDrama

import java.util.ArrayList
import java.util.Collections

/**
 * Handles feed results: kind 0 sets up the vertical pager or shows a loading error dialog,
 * kind 1 shows the insufficient balance dialog, other kinds order the feed ids with the
 * FEED_TOP ids first.
 */
class FeedDataCallback(
    val fragment: ExploreFragment,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = p1 as List<ReelDrama>?
                fragment.setSwipeEnabled(swipeEnable = false)
                // A null list and an empty list are treated alike as a load failure.
                if (value.isNullOrEmpty()) {
                    val context = fragment.context
                    // Without a context no dialog is shown, and swiping stays disabled.
                    if (context != null) {
                        fragment.setSwipeEnabled(swipeEnable = false)
                        val alertDialogConfig = AlertDialogConfig(
                            R.mipmap.ic_load_error,
                            context.getString(R.string.loadingErrorTitle),
                            context.getString(R.string.unknown_network_error),
                            false,
                            ProviderFactory(3),
                            ResetStateTask(fragment, 0)
                        )
                        fragment.setUiState(alertDialogConfig)
                    }
                } else {
                    fragment.binding.exploreViewpager.orientation = ViewPager2.ORIENTATION_VERTICAL
                    // The stored position wraps into range: a stored 7 with 5 dramas opens page 2.
                    val feedPosition = AppPreferences.store.getInt(0, "feedPosition") % value.size
                    fragment.binding.exploreViewpager.isSaveEnabled = false
                    val adapter = PagerFragmentAdapter(fragment, value, 1)
                    fragment.binding.exploreViewpager.adapter = adapter
                    fragment.binding.exploreViewpager.registerOnPageChangeCallback(FeedPageCallback(fragment))
                    // Passing false jumps straight to the saved page without a scroll animation.
                    fragment.binding.exploreViewpager.setCurrentItem(feedPosition, false)
                }
                return unit
            }
            1 -> {
                // A false flag does nothing, and swiping is left as it was.
                if (p1 as Boolean) {
                    fragment.setSwipeEnabled(swipeEnable = false)
                    val alertDialogConfig = AlertDialogConfig(
                        R.mipmap.ic_balance,
                        fragment.getString(R.string.insufficientBalanceTitle),
                        fragment.getString(R.string.cancel),
                        true,
                        ResetStateTask(fragment, 1),
                        ResetStateTask(fragment, 2)
                    )
                    fragment.setUiState(alertDialogConfig)
                }
                return unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val originData = p1 as List<ReelDrama>?
                fragment.setSwipeEnabled(swipeEnable = false)
                // Clears any dialog shown by the other kinds before the list is rebuilt.
                fragment.setUiState(null)
                // The shrunk aeeaeaeae.eaaooaoeo_2.eaaaeo is DramaLists.prepare (HomeScreenLambda prepares the
                // catalogue the same way): the feed is ordered from a copy of the catalogue.
                val cleanData = DramaLists.prepare(originData)
                if (!cleanData.isNullOrEmpty()) {
                    val order = ArrayList<Any>()
                    // The ids keep the order given by HistoryUpdateTimeComparator(2), and that
                    // order is used for the drama ids that are not in FEED_TOP.
                    val ids = cleanData.sortedWith(HistoryUpdateTimeComparator(2) as Comparator<ReelDrama>)
                        .map(ReelDrama::id)
                    val config = EventReporter.fetchDramaConfig()
                    val randomIds: List<Number>
                    if (config?.for_you_random == true) {
                        // toMutableList makes a new list, so the shuffle does not reorder the list
                        // FeedCatalog holds. A missing list becomes empty.
                        randomIds = FeedCatalog.getIdList(ApiModule.FEED_TOP)?.toMutableList()?.also { Collections.shuffle(it) } ?: emptyList()
                    } else {
                        randomIds = FeedCatalog.getIdList(ApiModule.FEED_TOP) ?: emptyList()
                    }
                    randomIds.forEach { id ->
                        val longValue = id.toLong()
                        if (ids.contains(longValue)) {
                            order.add(longValue)
                        }
                    }
                    // Appends the remaining ids after the FEED_TOP ones: ids [5, 3, 9] with
                    // FEED_TOP [9, 7] give [9, 5, 3].
                    ids.filter { !order.contains(it) }
                        .forEach { id ->
                            order.add(id)
                        }
                    fragment.unlockEvents.value = order
                    return unit
                }
                // Reached when preparing leaves no dramas, so observers receive null rather than
                // an empty list.
                fragment.unlockEvents.value = null
                return unit
            }
        }
    }
}
