/*
 * Supplies the Compose body for a ComposeView, and its kind decides which of two bodies it draws.
 * Kind 1 reads DragBlockViewModel.uiState and fragment.visible to decide whether its animated
 * container shows anything. It hands that container a new kind 0 instance sharing the same view
 * and fragment. Kind 0 reads uiState again to unpack the drama and episode and draw DramaCard.
 */
package app.explore

import androidx.compose.ui.platform.ComposeView
import common.ComposeViewCallback
import components.ComposeUtilsKt
import app.reels.ReelDrama

// Compose content for the explore screen: kind 0 renders the drama held by DragBlockViewModel,
// kind 1 shows kind 0 inside an animated visibility container.
class FeedContentLambda private constructor(
    val kind: Int,
    val composeView: ComposeView,
    val fragment: ExploreFragment,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Argument order alone picks the kind: passing composeView first gives kind 0, the card
     * renderer.
     */
    constructor(
        composeView: ComposeView,
        fragment: ExploreFragment,
    ) : this(0, composeView, fragment)
    /**
     * Passing fragment first gives kind 1, so swapping the two arguments at a call site switches
     * the behaviour.
     */
    constructor(
        fragment: ExploreFragment,
        composeView: ComposeView,
    ) : this(1, composeView, fragment)
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as aoaa.aaaeeeoaoa_2
                // A null uiState draws nothing. Otherwise it must hold a Pair of a ReelDrama and a
                // Number episode, or the casts below throw.
                val drama = DragBlockViewModel.uiState.value as Pair<*, *>?
                if (drama != null) {
                    val reelDrama = drama.first as ReelDrama
                    val episode = (drama.second as Number).toInt()
                    val composerImpl = composer as aoaa.eeeeeaeaea_2
                    // This call and eaaeaaa(false) bracket the callback block, and the same
                    // pairing wraps the close holder below.
                    composerImpl.oaoooaooe(2054849433)
                    val composeView1 = composeView
                    val changed = composerImpl.aoeoooaoo(composeView1) or composerImpl.aoeoooaoo(fragment)
                    val rememberedCallback = composerImpl.oeeaaeae()
                    // A new ComposeViewCallback is built and passed to oaaaaeaa only when either
                    // input is reported changed or oeeaaeae returns the aaaeaoeo sentinel;
                    // otherwise the stored instance is reused.
                    val wrapper = if (changed || rememberedCallback === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        val wrapper1 = ComposeViewCallback(9, composeView1, fragment)
                        composerImpl.oaaaaeaa(wrapper1)
                        wrapper1
                    } else {
                        rememberedCallback
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAction = wrapper as (Any?) -> Any?
                    composerImpl.eaaeaaa(false)
                    composerImpl.oaoooaooe(2054870504)
                    val pairChanged = composerImpl.aoeoooaoo(drama)
                    val rememberedValue = composerImpl.oeeaaeae()
                    val holder = if (pairChanged || rememberedValue === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        // This is keyed on the pair alone, so a new ComposeValue is made only when
                        // the drama pair changes, not when the view or fragment does.
                        val composeValue = ComposeValue(drama, 1)
                        composerImpl.oaaaaeaa(composeValue)
                        composeValue
                    } else {
                        rememberedValue
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClose = holder as () -> Any?
                    composerImpl.eaaeaaa(false)
                    ComposeUtilsKt.DramaCard(reelDrama, episode, onAction, onClose, composer, 0)
                }
                return Unit
            }
            else -> {
                val scope = p1 as androidx.compose.foundation.layout.aooaooee_2
                val composer = p2 as aoaa.aaaeeeoaoa_2
                val changed = (p3 as Number).toInt()
                // When bits 6 of changed are clear, the scope is checked here: eaoaa true adds 4
                // and false adds 2. For example, changed 0 with eaoaa true gives dirty 4.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as aoaa.eeeeeaeaea_2).eaoaa(scope)) 4 else 2)
                } else {
                    changed
                }
                // Masking with 0x13 gives 18 only when bits 0x10 and 0x02 are set and 0x01 is
                // clear. If ooaeoooae also returns true, eaeeoaeo runs and nothing is drawn.
                if ((dirty and 0x13) == 18 && (composer as aoaa.eeeeeaeaea_2).ooaeoooae()) {
                    (composer as aoaa.eeeeeaeaea_2).eaeeoaeo()
                } else {
                    val modifier = scope.aaaeaoeo(aeeaooe.aoeaeoaae_2.eeeeeaeaea, aeeaooe.aaaeaoeo_2.ooeeo)
                        .eaoaa(androidx.compose.foundation.layout.eeeoooa_2.aaaeaoeo)
                    // Content shows only while a drama is present and the fragment's visible flag
                    // is true.
                    val visible = DragBlockViewModel.uiState.value != null && fragment.visible.value
                    androidx.compose.animation.aaaeaoeo_2.aooaooee(
                        visible,
                        modifier,
                        null,
                        null,
                        null,
                        aeao.oooa_2.eeeoooa(1200179383, FeedContentLambda(composeView, fragment), composer),
                        composer,
                        196608,
                        28
                    )
                }
                return Unit
            }
        }
    }
}
