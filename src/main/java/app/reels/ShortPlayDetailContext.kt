package app.reels

import androidx.lifecycle.oaooeeao_2
import com.bytedance.sdk.shortplay.api.ShortPlayFragment

/** What ShortPlayDetailListener reads of the fragment hosting the SDK's detail page. */
interface ShortPlayDetailContext {
    val listener: ShortPlayPlaybackListener?
    val dramaData: ReelDrama?
    val detailFragmentHolder: oaooeeao_2<ShortPlayFragment>
    val videoSpeed: Float
}
