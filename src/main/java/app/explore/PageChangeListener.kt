/*
 * Called when the pager settles on a page. It stores position in selectedIndex, reads it back and
 * hands that drama's cover image to onPageSelected, so position must be a valid index into dramas.
 */
package app.explore

import aaaoaoao.ComposeCallback
import aaaoaoao.ContextHolder

import androidx.compose.runtime.ParcelableSnapshotMutableIntState

import aoaa.ComposeIntState
import app.reels.ReelDrama

class PageChangeListener(
    val onPageSelected: ComposeCallback,
    val dramas: List<ReelDrama>, val selectedIndex: ComposeIntState
) : ContextHolder {

    override operator fun invoke(position: Any?, drama: Any?): Any? {
        position as Int
        drama as ReelDrama
        val liveData = FindPageFragment.liveDataHolder
        val state = selectedIndex as ParcelableSnapshotMutableIntState

        state.intValue = position
        val value = state.intValue
        val cover = dramas[value].coverImage
        onPageSelected.invoke(cover)
        return Unit
    }


}
