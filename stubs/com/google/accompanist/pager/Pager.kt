// Stand-in for Accompanist's pager (com.google.accompanist:accompanist-pager). Maven Central serves it
// only as an AAR built against Android Compose, whose platform classes (SplineBasedFloatDecayAnimationSpec_androidKt)
// the desktop Compose jars lack, so it can't run here: this hands on to Compose foundation's pager.
package com.google.accompanist.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@RequiresOptIn
annotation class ExperimentalPagerApi

/** The pager's page; its page count is the one the pager is given. */
class PagerState(initialPage: Int) {
    internal var pageCount by mutableIntStateOf(0)
    internal val state = androidx.compose.foundation.pager.PagerState(initialPage, 0f) { pageCount }

    val currentPage: Int get() = state.currentPage

    suspend fun animateScrollToPage(page: Int) = state.animateScrollToPage(page)
}

@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState = remember { PagerState(initialPage) }

@Composable
fun HorizontalPager(count: Int, state: PagerState, content: @Composable (page: Int) -> Unit) {
    state.pageCount = count
    androidx.compose.foundation.pager.HorizontalPager(state.state) { page -> content(page) }
}
