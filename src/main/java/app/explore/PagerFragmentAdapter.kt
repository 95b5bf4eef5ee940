/*
 * Supplies the fragments for three kinds of pager, set by mode: looping banners of dramas, looping
 * explore pages of ids, or home tabs. Modes 0 and 1 report Int.MAX_VALUE items and wrap each
 * position onto the list with a remainder.
 */
package app.explore

import android.os.Bundle

import androidx.fragment.app.Fragment

import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reels.ReelDrama

class PagerFragmentAdapter : FragmentStateAdapter {
    val mode: Int
    val source: Any

    constructor(fragment: Fragment, data: List<*>, mode: Int) : super(fragment) {
        this.mode = mode
        source = data
    }

    constructor(holder: HomeFragment) : super(holder) {
        mode = 2
        source = holder
    }

    override fun getItemCount(): Int = when (mode) {
        0, 1 -> Int.MAX_VALUE
        else -> (source as HomeFragment).tabs.size
    }


    override fun createFragment(position: Int): Fragment = when (mode) {
        0 -> {
            val data = source as List<ReelDrama>
            val id = data[position % data.size].id
            val frg = HomeBannerFragment()
            val arg = Bundle()
            arg.putLong("shortPlayId", id)
            frg.arguments = arg
            frg
        }

        1 -> {
            val data = source as List<Long>
            // An empty list gives -1 without computing the remainder; with three ids, position 7
            // maps to index 1.
            val id = data.takeIf { it.isNotEmpty() }?.getOrNull(position % data.size)
            val fragment = ExplorePageFragment()
            val arg = Bundle()
            arg.putLong("shortPlayId", id ?: -1L)
            fragment.arguments = arg
            fragment
        }

        else -> when (position) {
            // Page 0 is always the find page, so tab 0's channel ids are never used here.
            0 -> FindPageFragment()

            else -> {
                val index = position
                // The tab at the same position supplies the channel ids and the log name passed as
                // arguments.
                val channelIds = (source as HomeFragment).tabs[index].channelIds
                val logName = source.tabs[index].pageLogName
                val page = CategoryPageFragment()
                val arg = bundleOf("log_name" to logName)
                arg.putLongArray(
                    "channel_ids",
                    channelIds.toLongArray()
                )
                page.arguments = arg
                page
            }

        }
    }

}
