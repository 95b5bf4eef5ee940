/*
 * Moves the home fragment's primary pager: mode 0 advances one page past value, and other modes
 * jump straight to value.
 */
package app.explore

import androidx.viewpager2.widget.ViewPager2

class PagerNavigator(
    val holder: HomeFragment,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                if (value != null) {
                    val next = (value as Int) + 1
                    val vp = holder.binding.primary as ViewPager2
                    val count = vp.adapter?.itemCount ?: 0
                    // Stops at the last page: value 4 with five pages gives 5, which is not below
                    // 5, so the pager stays put.
                    if (next < count) {
                        holder.binding.primary.setCurrentItem(next, true)
                    }
                }
                return Unit
            }

            else -> {
                val index = value as Int
                holder.binding.primary.setCurrentItem(index, true)
                return Unit
            }
        }


    }

}
