package app.explore

import androidx.viewpager2.widget.ViewPager2
import com.cybelor.reels.AppPreferences

/** Keeps the feed's page, which FeedDataCallback restores when the feed is set up again. */
class FeedPageCallback(val fragment: ExploreFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppPreferences.store.putInt(position, "feedPosition")
    }
}
