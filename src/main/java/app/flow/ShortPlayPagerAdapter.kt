/*
 * Supplies pages to a ViewPager2, which asks for the item count and then calls createFragment for
 * each position it shows.
 */
package app.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.explore.ShortPlayDetailFragment
import app.reels.ReelDrama

// Kind 0 pages endlessly through the dramas in items; any other kind shows items as ready-made fragments.
class ShortPlayPagerAdapter(
    activity: AppCompatActivity,
    val items: ArrayList<Any>,
    val kind: Int,
) : FragmentStateAdapter(
    activity.supportFragmentManager,
    activity.lifecycle,
) {
    override fun getItemCount(): Int = when (kind) {
        // Int.MAX_VALUE lets swiping go on almost endlessly. createFragment wraps positions back
        // onto items.
        0 -> Int.MAX_VALUE
        else -> items.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            0 -> {
                // items must be non-empty and hold ReelDrama objects. With three dramas, position
                // 7 maps to 7 % 3 = 1, the second drama.
                val reel = items[position % items.size] as ReelDrama
                ShortPlayDetailFragment().apply {
                    arguments = Bundle().apply {
                        putLong("shortPlayId", reel.id)
                    }
                }
            }
            else -> items[position] as Fragment
        }
    }
}
