package app.reels

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.shortplay.api.ShortPlayFragment

/** What ShortPlayDetailListener reads of the fragment hosting the SDK's detail page. */
interface ShortPlayDetailContext {
    val listener: ShortPlayPlaybackListener?
    val dramaData: ReelDrama?
    val detailFragmentHolder: MutableLiveData<ShortPlayFragment>
    val videoSpeed: Float
}
