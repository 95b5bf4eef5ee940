/*
 * Renders one item of a lazy list or grid in one of four card layouts, chosen by kind at
 * construction. The four invoke arguments arrive untyped as scope, index, composer and a
 * changed-flags int. Every branch casts them the same way and folds the flags into a dirty mask.
 * It then either skips the item or reads the element at index from episodes and draws it through
 * ReelCards. Branches 0, 1 and else keep their click action in the composer's remembered slot and
 * rebuild it only when its inputs change, while branch 2 passes context straight to the card; all
 * return Unit.
 */
package app.reels.ui

import action.ItemAction
import android.content.Context
import app.reels.ReelDrama
import browse.BrowseAction
import browse.BrowseController
import com.cybelor.reels.model.room.entity.HistoryEntity
import kotlin.jvm.internal.Lambda

/**
 * The meaning of episodes and context depends on kind: episodes is read through the list type
 * aoeeoeooao.eaaeaaa_2 for 0, 1 and else, and as an ArrayList for 2. Context is a click function
 * for 0 and 2, an Android Context for 1, and a BrowseController otherwise; a mismatch fails with
 * ClassCastException on the first invoke, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class EpisodeItemContent(
    val kind: Int,
    val episodes: Any?,
    val context: Any?,
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    // Each branch skips recomposition when neither the item scope nor the index changed.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any kind other than 0, 1 or 2 takes the else branch, so kind 3 and kind -1 both draw the
        // browse card.
        when (kind) {
            0 -> {
                val itemScope = p1 as ooaeoooae.aaaeeeoaoa_2
                val index = (p2 as Number).toInt()
                val composer = p3 as aoaa.eeeeeaeaea_2
                val changed = (p4 as Number).toInt()
                // If changed already has a bit under mask 6, it is kept as is; only when both bits
                // are clear does composer.eaoaa(itemScope) add 4 (true) or 2 (false), so changed =
                // 0 with a false result gives dirty = 2.
                var dirty = if ((changed and 6) == 0) (if (composer.eaoaa(itemScope)) 4 else 2) or changed else changed
                // The mask 0x30 works the same way for the index, adding 32 or 16; continuing the
                // example, dirty = 2 or 16 = 18.
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.eaaooaoeo(index)) 32 else 16)
                // Skipping needs dirty and 0x93 to equal exactly 146 (bits 128, 16 and 2 set, bit
                // 1 clear), and only changed can supply 128. With changed = 0 the masked value is
                // 18, so the item is drawn; with changed = 128 and both checks false it is 146,
                // and skipping then rests on composer.ooaeoooae().
                if ((dirty and 0x93) == 146 && composer.ooaeoooae()) {
                    composer.eaeeoaeo()
                } else {
                    // An index at or past the list size throws here, and every element must be a
                    // ReelDrama.
                    val drama = (episodes as aoeeoeooao.eaaeaaa_2).get(index) as ReelDrama
                    // Each branch makes as many oaoooaooe calls as eaaeaaa(false) calls (two here,
                    // closed after the remember block and after the card), so adding or moving one
                    // means keeping the other in step.
                    composer.oaoooaooe(981909957)
                    composer.oaoooaooe(-661061092)
                    val onClick = context as (Any?) -> Any?
                    val clickChanged = composer.eaoaa(onClick)
                    var remembered = composer.oeeaaeae()
                    // A new ItemAction is stored only when composer.eaoaa(onClick) is true or the
                    // slot still holds the sentinel aoaa.aoeaeoaae_2.aaaeaoeo; otherwise the
                    // stored instance is reused and the card gets the same action object.
                    if (clickChanged || remembered === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        remembered = ItemAction(onClick, 1)
                        composer.oaaaaeaa(remembered)
                    }
                    val action = remembered as (Any?) -> Any?
                    composer.eaaeaaa(false)
                    ReelCards.dramaCard(0, 1, action, null, composer, drama)
                    composer.eaaeaaa(false)
                }
                return Unit
            }
            1 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.aaaeaoeo_2
                val index = (p2 as Number).toInt()
                val composer = p3 as aoaa.eeeeeaeaea_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.eaoaa(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.eaaooaoeo(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.ooaeoooae()) {
                    composer.eaeeoaeo()
                } else {
                    // Elements here are pairs of a ReelDrama and its HistoryEntity, and any other
                    // pairing fails at the casts below.
                    val entry = (episodes as aoeeoeooao.eaaeaaa_2).get(index) as Pair<*, *>
                    composer.oaoooaooe(-1106088368)
                    val modifier = androidx.compose.foundation.layout.eeeoooa_2.eoooeea(aeeaooe.aoeaeoaae_2.eeeeeaeaea, 90f)
                    val drama = entry.first as ReelDrama
                    val playingEp = (entry.second as HistoryEntity).playingEp
                    // A history row with no playingEp is shown as episode 0.
                    val episode = playingEp ?: 0
                    composer.oaoooaooe(1072702200)
                    val ctx = context as Context
                    // This branch checks the Context through aoeoooaoo rather than eaoaa, and
                    // builds ItemAction with 2 instead of 1.
                    val contextChanged = composer.aoeoooaoo(ctx)
                    var remembered = composer.oeeaaeae()
                    if (contextChanged || remembered === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        remembered = ItemAction(ctx, 2)
                        composer.oaaaaeaa(remembered)
                    }
                    val action = remembered as (Any?) -> Any?
                    composer.eaaeaaa(false)
                    ReelCards.historyCard(episode, 6, action, modifier, composer, drama)
                    composer.eaaeaaa(false)
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.aaaeaoeo_2
                val index = (p2 as Number).toInt()
                val composer = p3 as aoaa.eeeeeaeaea_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.eaoaa(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.eaaooaoeo(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.ooaeoooae()) {
                    composer.eaeeoaeo()
                } else {
                    // Only one oaoooaooe/eaaeaaa pair is needed here because nothing is
                    // remembered.
                    val drama = (episodes as ArrayList<*>).get(index) as ReelDrama
                    composer.oaoooaooe(-1984115845)
                    val modifier = androidx.compose.foundation.layout.eeeoooa_2.eoooeea(aeeaooe.aoeaeoaae_2.eeeeeaeaea, 140f)
                    // The constructor's context function goes to the card unwrapped, with a fixed
                    // 140f modifier in place of null.
                    ReelCards.dramaCard(6, 0, context as (Any?) -> Any?, modifier, composer, drama)
                    composer.eaaeaaa(false)
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as ooaeoooae.aaaeeeoaoa_2
                val index = (p2 as Number).toInt()
                val composer = p3 as aoaa.eeeeeaeaea_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.eaoaa(itemScope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.eaaooaoeo(index)) 32 else 16)
                if ((dirty and 0x93) == 146 && composer.ooaeoooae()) {
                    composer.eaeeoaeo()
                } else {
                    val drama = (episodes as aoeeoeooao.eaaeaaa_2).get(index) as ReelDrama
                    composer.oaoooaooe(-1004335714)
                    composer.oaoooaooe(-725133533)
                    val controller = context as BrowseController
                    // The non-short-circuit or runs both composer checks every time, so
                    // BrowseAction is rebuilt when either the controller or the drama at this
                    // index changes.
                    val inputsChanged = composer.eaoaa(controller) or composer.aoeoooaoo(drama)
                    var remembered = composer.oeeaaeae()
                    if (inputsChanged || remembered === aoaa.aoeaeoaae_2.aaaeaoeo) {
                        remembered = BrowseAction(1, controller, drama)
                        composer.oaaaaeaa(remembered)
                    }
                    val action = remembered as (Any?) -> Any?
                    composer.eaaeaaa(false)
                    ReelCards.dramaCard(0, 1, action, null, composer, drama)
                    composer.eaaeaaa(false)
                }
                return Unit
            }
        }
    }
}
