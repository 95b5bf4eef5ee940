/*
 * Bundles two playback callbacks for a HomeBannerFragment into one function object, picked by the
 * fixed index. Index 0 reads the parameter as a page-selected flag and pauses or starts the player
 * in playerHolder; any other index swaps the given player fragment into the container. Both paths
 * return Unit.
 */
package app.explore

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.reels.ShortPlayReelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaybackStateHandler(private val fragment: HomeBannerFragment, private val index: Int) :
    (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        when (index) {
            0 -> { // 페이지 선택 여부에 따라 재생 제어
                // Throws if param is null or not a Boolean.
                val isPageSelected = param as Boolean
                // Selection changes are ignored unless the fragment is resumed and its root is not
                // GONE.
                if (fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return Unit
                if (fragment.binding.root.visibility == View.GONE) return Unit
                fragment.apply {
                    if (isPageSelected.not()) {
                        (playerHolder.value as ShortPlayReelFragment?)?.pausePlay()
                    } else {
                        if (pageIndex != 0) {
                            // startPlay below runs at once; this page jump comes 170 ms later,
                            // without animation, and is dropped if the activity is finishing.
                            lifecycleScope.launch(Dispatchers.Main) {
                                delay(170)
                                if (activity?.isFinishing == true) return@launch
                                binding.viewPager.setCurrentItem(pageIndex, false)
                            }
                        }
                        (playerHolder.value as ShortPlayReelFragment?)?.startPlay()
                    }
                }
            }

            else -> { // 플레이어 프래그먼트를 컨테이너에 배치
                // A null player returns early with no transaction.
                val player = param as ShortPlayReelFragment? ?: return Unit
                fragment.apply {
                    childFragmentManager
                        .beginTransaction()
                        .replace(binding.container.id, player)
                        .commit()
                }
            }
        }
        return Unit
    }
}
