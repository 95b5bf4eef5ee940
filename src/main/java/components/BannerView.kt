package components

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.explore.PagerFragmentAdapter
import app.reels.ReelDrama

/**
 * The Find page's banner carousel: a pager of the banner dramas; [onChoose] hears which one shows.
 * ReelsContentLambda's case 1 is the lowered form (it needs more than small mends); its pages are
 * PagerFragmentAdapter's banner mode, one HomeBannerFragment each.
 */
fun createBannerView(
    context: Context,
    fragment: Fragment,
    bannerData: List<ReelDrama>,
    onChoose: (Int, ReelDrama) -> Unit
): View = ViewPager2(context).apply {
    adapter = PagerFragmentAdapter(fragment, bannerData, 0)
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val index = position % bannerData.size
            onChoose(index, bannerData[index])
        }
    })
}
