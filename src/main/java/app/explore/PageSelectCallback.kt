package app.explore

import androidx.compose.runtime.MutableIntState
import androidx.viewpager2.widget.ViewPager2

/**
 * The page-change callbacks of the app's pagers, by kind: kind 2 keeps the Home tab bar's selected
 * index ([state]) on the Home pager's page.
 */
class PageSelectCallback(val kind: Int, val owner: Any?, val state: Any?) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (state as MutableIntState).intValue = position
        }
    }
}
