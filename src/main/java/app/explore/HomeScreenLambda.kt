/*
 * Implements the find page's callbacks as one function object whose behaviour is chosen by the
 * action code it was built with. Action 0 takes the loaded drama list, fills the view model's hot,
 * banner and top lists, and starts section loading. Action 1 maps load states to the loading
 * indicator and an error dialog. Actions 2 and 5 emit lazy grid and row content, and 3, 4 and 6
 * forward touch-intercept flags. Any other code handles a continue-play click.
 */
package app.explore

import com.cybelor.reels.R
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.lifecycle.viewModelScope
import app.common.DramaLists
import app.proxy.FeedCatalog
import app.reels.ReelDrama
import app.reels.ui.AlertDialogConfig
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.EventReporter
import com.cybelor.reels.data.ApiModule
import com.cybelor.reels.data.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call casts args to the type its action expects, so passing a different type makes the cast
 * throw. Only actions 0 and 1 cast to nullable types.
 */
internal class HomeScreenLambda(private val fragment: FindPageFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (action) {
            0 -> {
                            val allDramas = args as List<ReelDrama>?
                            fragment.updateVisible(false)
                            // Clears any error dialog config left from an earlier failed load
                            // before the new list is handled.
                            fragment.bannerState.value = null
                            val horizontalLists = fragment.viewModel
                            val list = DramaLists.prepare(allDramas)
                            if (!list.isNullOrEmpty()) {
                                // The lists are filled only while topList is empty. A non-empty
                                // list always leaves topList non-empty, so later emissions leave
                                // the hot, banner and top lists as they are.
                                if (horizontalLists.topList.isEmpty()) {
                                    // Sections are built off the main thread; loadHomeSections
                                    // switches back to Main before handing them to the view model.
                                    horizontalLists.viewModelScope.launch(Dispatchers.IO) {
                                        loadHomeSections(list, horizontalLists)
                                    }
                                    // The hot and banner lists are cleared and refilled from the
                                    // dramas configured for their slot. A null filter result
                                    // leaves the list empty.
                                    horizontalLists.hotList.clear()
                                    val bizConfig = EventReporter.fetchDramaConfig()
                                    val bizHome = FeedCatalog.filterDramasFor(ApiModule.HOME_HOT, list)
                                    if (bizHome != null) {
                                        // The list is shuffled only when the fetched config asks
                                        // for it; a null config keeps the configured order. A
                                        // mutable copy is shuffled, so the filter's returned list
                                        // is not reordered.
                                        if (bizConfig?.hot_is_random == true) {
                                            val mutList = bizHome.toMutableList()
                                            java.util.Collections.shuffle(mutList)
                                            horizontalLists.hotList.addAll(mutList)
                                        } else {
                                            horizontalLists.hotList.addAll(bizHome)
                                        }
                                    }
                                    horizontalLists.bannerList.clear()
                                    val bizBanner = FeedCatalog.filterDramasFor(ApiModule.HOME_BANNER, list)
                                    if (bizBanner != null) {
                                        if (bizConfig?.banner_is_random == true) {
                                            val mutList = bizBanner.toMutableList()
                                            java.util.Collections.shuffle(mutList)
                                            horizontalLists.bannerList.addAll(mutList)
                                        } else {
                                            horizontalLists.bannerList.addAll(bizBanner)
                                        }
                                    }
                                    // The configured top entries go at the head only while the
                                    // stored flag is false. The flag is set straight after, so
                                    // later builds of topList leave them out.
                                    if (!AppPreferences.store.getBoolean("isHomeAllListTopShowed")) {
                                        val bizTop = FeedCatalog.filterDramasFor(ApiModule.HOME_ALL_TOP, list)
                                        if (bizTop != null) {
                                            horizontalLists.topList.addAll(bizTop)
                                        }
                                        AppPreferences.store.putBoolean("isHomeAllListTopShowed", true)
                                    }
                                    // Non-English dramas come before English ones
                                    val nonEnFirst = ArrayList<ReelDrama>()
                                    val currentTop = horizontalLists.topList
                                    // Dramas already in topList are skipped, so configured entries
                                    // are not repeated. Example: list [A en, B fr, C en] with
                                    // configured top [C] gives topList [C, B, A].
                                    for (drama in list) {
                                        if (drama.language != "en" && !currentTop.contains(drama)) {
                                            nonEnFirst.add(drama)
                                        }
                                    }
                                    horizontalLists.topList.addAll(nonEnFirst)
                                    val enDramas = ArrayList<ReelDrama>()
                                    val currentTop2 = horizontalLists.topList
                                    for (drama in list) {
                                        if (drama.language == "en" && !currentTop2.contains(drama)) {
                                            enDramas.add(drama)
                                        }
                                    }
                                    horizontalLists.topList.addAll(enDramas)
                                    // This static flag lets the dialog check run only the first
                                    // time it is seen false, even if the list is built again
                                    // later.
                                    if (!DragBlockViewModel.sectionsLoaded) {
                                        DragBlockViewModel.sectionsLoaded = true
                                        horizontalLists.viewModelScope.launch {
                                            PlayTracker.showDialog(list)
                                        }
                                    }
                                }
                            } else {
                                // A null or empty prepared list marks the load as FAILED, the
                                // state that action 1 answers with the error dialog.
                                horizontalLists.loadState.value = LoadState.FAILED
                            }
            }
            1 -> {
                            // Only LOADING shows the indicator; every other state, null included,
                            // hides it.
                            val state = args as LoadState?
                            when (state) {
                                LoadState.LOADING -> {
                                    fragment.updateVisible(true)
                                }
                                LoadState.SUCCESS -> {
                                    fragment.updateVisible(false)
                                }
                                LoadState.FAILED -> {
                                    fragment.updateVisible(false)
                                    val title = fragment.getString(R.string.find_load_error_title)
                                    val message = fragment.getString(R.string.find_load_error_message)
                                    // Built with the error icon and localized texts. Its second
                                    // callback calls onRetry, and action 0 clears the dialog by
                                    // setting bannerState back to null.
                                    val binding2 = AlertDialogConfig(R.mipmap.ic_load_error, title, message, false, {}, { fragment.onRetry() })
                                    fragment.bannerState.value = binding2
                                }
                                else -> {
                                    fragment.updateVisible(false)
                                }
                            }
            }
            2 -> {
                            val homeRow = args as LazyGridScope
                            // maxLineSpan makes the header, each section and the title fill a
                            // whole grid row, while the topList dramas below take one cell each.
                            homeRow.item(span = { GridItemSpan(maxLineSpan) }) {
                                fragment.FindPageHeader()
                            }
                            val largeCards = fragment.viewModel
                            for ((index, section) in largeCards.items.withIndex()) {
                                // Sections with no dramas get no row. The index passed on is the
                                // position in the full section list, so skipped sections leave
                                // gaps in the numbering.
                                if (section.items.isNotEmpty()) {
                                    homeRow.item(span = { GridItemSpan(maxLineSpan) }) {
                                        fragment.CategorySection(section, index)
                                    }
                                }
                            }
                            homeRow.item(span = { GridItemSpan(maxLineSpan) }) {
                                AllDramasTitle()
                            }
                            val filledCards = fragment.viewModel.topList
                            homeRow.items(filledCards) { drama ->
                                fragment.DramaGridCard(drama)
                            }
            }
            3 -> {
                            val disallow = args as Boolean
                            // True stops the parent view from intercepting the current touch
                            // gesture, so the nested scrollable keeps it; false hands interception
                            // back to the parent.
                            fragment.binding.root.parent.requestDisallowInterceptTouchEvent(disallow)
            }
            4 -> {
                            val disallow2 = args as Boolean
                            // Same forwarding as action 3, for a different touch source.
                            fragment.binding.root.parent.requestDisallowInterceptTouchEvent(disallow2)
            }
            5 -> {
                            val rowScope = args as LazyListScope
                            val shortDrama = fragment.viewModel
                            val miniDrama = shortDrama.hotList
                            // Builds one compact card per hotList drama, so the row follows the
                            // order set by action 0, including any shuffle.
                            rowScope.items(miniDrama) { drama ->
                                fragment.MiniDramaCard(drama)
                            }
            }
            6 -> {
                            val disallow3 = args as Boolean
                            fragment.binding.root.parent.requestDisallowInterceptTouchEvent(disallow3)
            }
            else -> {
                            val selectedDrama = args as ReelDrama
                            // Clears the shared state holder before navigating. Then it opens the
                            // drama with the continue_play source and logs the click with its film
                            // id, play type and source page.
                            state.StateHolder.set(null)
                            fragment.openFlow(selectedDrama, "continue_play")
                            val be = "film_id" to selectedDrama.id.toString()
                            val pair2 = "play_type" to "play_click"
                            val pair1 = "from_page" to "find_page"
                            EventReporter.logParamEvent("continue_play", be, pair2, pair1)
            }
        }
    }
}
