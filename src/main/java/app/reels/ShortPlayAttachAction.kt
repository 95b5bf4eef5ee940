/*
 * Callback that passes a player fragment, with the id of the host's delegate FrameLayout, through
 * an aaaeaoeo_2 built on the host's child fragment manager, calls eaoaa(false), then copies the
 * host's playbackSpeed onto the fragment. A non-zero kind casts the argument to EpisodeFragment
 * and zero casts it to ShortPlayFragment, so a mismatched argument throws ClassCastException.
 */
package app.reels

import android.widget.FrameLayout
import androidx.fragment.app.aaaeaoeo_2
import app.episode.EpisodeFragment
import com.bytedance.sdk.shortplay.api.ShortPlayFragment

public class ShortPlayAttachAction(val host: ShortPlayReelFragment, val kind: Int) : (Any?) -> Any? {

    override public fun invoke(argument : Any?) : Any? {
        if (kind != 0) {
            val fragment = argument as EpisodeFragment
            val transaction = aaaeaoeo_2(host.childFragmentManager)
            transaction.eaaooaoeo(fragment, (host.binding.delegate as FrameLayout).id)
            transaction.eaoaa(false)
            fragment.setVideoSpeed(host.playbackSpeed)
        } else {
            val shortPlayFragment = argument as ShortPlayFragment
            val transaction = aaaeaoeo_2(host.childFragmentManager)
            transaction.eaaooaoeo(shortPlayFragment, (host.binding.delegate as FrameLayout).id)
            transaction.eaoaa(false)
            shortPlayFragment.setVideoSpeed(host.playbackSpeed)
        }
        return Unit
    }
}
