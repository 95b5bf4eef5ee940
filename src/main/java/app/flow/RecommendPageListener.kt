/*
 * Refreshes the recommendation panel's texts and category views whenever the pager settles on a
 * page, then logs an exit_recommend main_show event with the drama id.
 */
package app.flow

import android.view.View
import androidx.appcompat.widget.RecommendPageViews
import androidx.viewpager2.widget.ViewPager2
import app.reels.ReelDrama
import com.cybelor.reels.EventReporter

class RecommendPageListener(
    private val episodes: ArrayList<ReelDrama>,
    private val views: RecommendPageViews
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions wrap around the list, so the pager can go past its end: with 5 dramas,
        // position 7 shows index 2. The list must not be empty.
        val real = position % episodes.size
        val drama = episodes[real]
        views.titleView.text = drama.title
        views.descView.text = drama.desc
        views.epView.text = "EP.${drama.total}"
        val tags = drama.shortPlay?.categories
        val first = tags?.getOrNull(0)
        // A missing first or second category hides its view, so text from an earlier page is not
        // left showing.
        first?.let {
            views.category1View.visibility = View.VISIBLE
            views.category1View.text = it.name
        } ?: run {
            views.category1View.visibility = View.GONE
        }
        val second = tags?.getOrNull(1)
        second?.let {
            views.category2View.visibility = View.VISIBLE
            views.category2View.text = it.name
        } ?: run {
            views.category2View.visibility = View.GONE
        }
        EventReporter.logParamEvent(
            "exit_recommend",
            Pair("action", "main_show"),
            Pair("film_id", drama.id.toString())
        )
    }
}
