/*
 * Suspends until the pager state finishes animating its scroll to the given page.
 */
package app.reels.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun PagerScrollCoroutine(state: PagerState, page: Int) {
    state.animateScrollToPage(page)
}
