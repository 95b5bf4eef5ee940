package androidx.viewpager2.widget

import androidx.compose.runtime.MutableIntState

/**
 * The page-change callbacks of the app's pagers, by kind: kind 2 keeps the Home tab bar's selected
 * index ([state]) on the Home pager's page.
 */
class eaaooaoeo_2(val kind: Int, val owner: Any?, val state: Any?) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (state as MutableIntState).intValue = position
        }
    }
}
