/*
 * Composes one clickable box for each line range of the held text layout, inside a restart group,
 * and gives each box range, semantics, link pointer-icon and click modifiers. When the flag check
 * passes and cursorState holds a cursor layout, each box is also clipped to that layout's piece
 * for the range, moved to the range's start. The semantics and click lambdas are remembered for
 * each range and rebuilt only when the range, this instance or the click handler changes. When the
 * group ends, a restart block is attached that carries this instance and the original changed
 * bits.
 */
package app.ui.text

import actions.LinkClick
import android.graphics.Matrix
import androidx.compose.runtime.ParcelableSnapshotMutableState
import com.google.android.exoplayer2.analytics.aaaeeeoaoa_2
import factories.ModifierFactories
import geometry.OffsetMath
import indications.PressIndication
import kotlin.math.min
import layouts.ComposeStates
import modifiers.UiModifier
import modifiers.UiModifiers
import packing.OffsetPacking
import platform.ClickHandler
import platform.Locals
import platform.ModifierOps
import platform.RestartBlock
import pointer.PointerIcons
import runtime.ComposerApi
import runtime.ComposerImplementation
import runtime.ComposerSlots
import runtime.RuntimeConstants
import runtime.StateFactory
import semantics.SemanticsModifiers
import shapes.ShapeAdapter
import textlayout.CursorLayout
import textlayout.LineRange
import textlayout.TextLayoutHolder

class SelectionDrawer (val layout: TextLayoutHolder) {
    /**
     * Starts as null and uses the never-equal policy, so every write notifies readers, even when
     * the same layout is stored again.
     */
    val cursorState: ParcelableSnapshotMutableState = StateFactory.mutableStateOf(null, RuntimeConstants.neverEqualPolicy)
    @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
    fun drawSelection(composer: ComposerApi, changed: Int) {
        val composer = composer as ComposerImplementation
        composer.startRestartGroup(1154651354)
        // These two bits describe this instance. If the caller left them unknown, the composer is
        // asked, and the result is 0b0100 when this instance changed or 0b0010 when it did not.
        val dirty = when {
            (changed and 0b0110) == 0 -> (if (composer.changed(this)) 0b0100 else 0b0010) or changed
            else -> changed
        }
        // Skips only when this instance is known to be unchanged and the composer allows skipping.
        // For example, dirty 0b0010 while skipping leads to skipToGroupEnd.
        if ((dirty and 0b0011) != 0b0010 || !composer.isSkipping()) {
            val indication = composer.consume(androidx.compose.foundation.aeeaao_2.aaaeaoeo) as PressIndication
            val clickHandler = composer.consume(Locals.clickHandler) as ClickHandler
            val lines = layout.lines(layout.text.length)
            var i = 0
            val size = lines.size
            while (i < size) {
                val line = lines[i] as LineRange
                // The cursor layout is read only when the flag check returns true; otherwise this
                // range gets no clip.
                val value = if (SelectionDrawerFlag(this, 2).invoke() as Boolean) cursorState.value as CursorLayout? else null
                val piece = if (value != null) {
                    val end = line.end
                    value.pieceFor(line.start, end).also { piece ->
                        val start = value.boxAt(line.start)
                        val last = value.boxAt(end - 1)
                        // When lineOf gives the same line for the range's start and end, x is the
                        // smaller left edge of the first and last boxes; otherwise x is 0.
                        val startX = when (value.lineOf(line.start) == value.lineOf(end)) {
                            true -> min(last.left, start.left)
                            false -> 0f
                        }
                        val coords = OffsetMath.mapOffset(OffsetPacking.pack(startX, start.top))
                        val matrix = piece.matrix
                        // Creates the matrix on first use and resets an existing one before the
                        // new translation is set.
                        if (matrix == null) {
                            piece.matrix = Matrix()
                        } else {
                            matrix.reset()
                        }
                        // Moves the piece's path by the mapped start offset, so the clip lines up
                        // with the range's position.
                        piece.matrix!!.setTranslate(OffsetMath.x(coords), OffsetMath.y(coords))
                        piece.path.transform(piece.matrix!!)
                    }
                } else null
                val clip = if (piece != null) {
                    ShapeAdapter(piece, 24)
                } else null
                var modifier: UiModifier = UiModifiers.Empty
                if (clip != null) {
                    val drawParams = ModifierFactories.clip(modifier, clip)
                    if (drawParams != null) {
                        modifier = drawParams
                    }
                }
                // Tags the modifier with the range's start and end.
                val ranged = modifier.then(RangeElement(aaaeeeoaoa_2(this, line.start, line.end)))
                composer.startReplaceGroup(-566158166)
                // True only when the instance bits read 0b0100, meaning this instance changed;
                // this forces both remembered lambdas to be rebuilt.
                val keyChanged = (dirty and 0b1110) == 0b0100
                val semanticsChanged = keyChanged or composer.changed(line)
                var semanticsBlock = composer.rememberedValue()
                // ComposerSlots.empty marks a slot that holds nothing yet, so the first
                // composition always builds the block.
                if (semanticsChanged || semanticsBlock === ComposerSlots.empty) {
                    semanticsBlock = RangeSemantics(this, line)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val semanticsProperties = semanticsBlock as (Any?) -> Unit
                composer.end(false)
                val semantic = SemanticsModifiers.semantics(ranged, false, semanticsProperties)
                val hovered = PointerIcons.withIcon(semantic, PointerIcons.linkIcon)
                composer.startReplaceGroup(-566157421)
                // The click lambda also captures the click handler, so a new handler instance
                // rebuilds it.
                val clickChanged = composer.changed(line) or keyChanged or composer.changedInstance(clickHandler)
                var clickBlock = composer.rememberedValue()
                if (clickChanged || clickBlock === ComposerSlots.empty) {
                    clickBlock = LinkClick(this, line, clickHandler, 6)
                    composer.updateRememberedValue(clickBlock)
                }
                val onClick = clickBlock as () -> Unit
                composer.end(false)
                // Each range becomes one box whose modifier chain ends with a clickable that uses
                // the consumed press indication and onClick.
                ComposeStates.ComposeBox(
                    ModifierOps.then(hovered, ModifierFactories.clickable(true, null, indication,
                        androidx.compose.foundation.eeeoooa_2(true, null, null, onClick, null, null, null))),
                    composer,
                    0
                )
                i++
            }
        } else {
            // This instance is unchanged and skipping is allowed, so the group's earlier output is
            // kept.
            composer.skipToGroupEnd()
        }
        // A non-null result gets a restart block built from this instance and the original changed
        // bits, not dirty.
        val left = composer.endRestartGroup()
        if (left != null) {
            left.block = RestartBlock(this, changed, 4)
        }
    }
}
