package app.explore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * PagerFragmentAdapter's feed mode (1): endless pages over the ordered drama ids, one
 * ExplorePageFragment each. Its other modes host the Home tab's pages, so it comes into the build
 * with the Home tab; this stands for mode 1 until then.
 */
class ExploreFeedAdapter(fragment: Fragment, val source: List<*>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun createFragment(position: Int): Fragment {
        val data = source as List<Long>
        val id = data.takeIf { it.isNotEmpty() }?.getOrNull(position % data.size)
        val fragment = ExplorePageFragment()
        val arg = Bundle()
        arg.putLong("shortPlayId", id ?: -1L)
        fragment.arguments = arg
        return fragment
    }
}
