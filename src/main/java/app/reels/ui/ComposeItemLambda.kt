/*
 * Renders one text element inside a lazy grid item or a lazy list item, chosen by caseIndex, and
 * both branches run the same body. The body reads a string resource through the composer and draws
 * it in the palette text color at 16 sp with a modifier built from the empty modifier. The only
 * data it looks at is whether items is empty, which picks one modifier value.
 */
package app.reels.ui

import callbacks.ComposeValue
import colors.Palette
import common.VoidResult
import grid.GridItemScope
import modifier.BaseModifier
import modifier.UiModifier
import runtime.UiComposer
import runtime.UiComposerImpl
import units.TextUnits

class ComposeItemLambda(val caseIndex: Int, val items: ArrayList<*>) : ComposeValue {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                scope as GridItemScope
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                // Bits 0x11 of the changed mask equal to 16 (for example 16 and 17 = 16), together
                // with a skipping composer, mean no input has changed, so the group is skipped and
                // no modifier or text is built.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // A non-empty items list gives 16f, an empty one gives 36f; items is checked
                    // for emptiness only, never read.
                    val modifier: UiModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                        BaseModifier.EMPTY, 0.0f, if (!items.isEmpty()) 16f else 36f, 0.0f, 0.0f, 13
                    )
                    androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                        com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composer, 2131952267), modifier,
                        Palette.TEXT_COLOR, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3456, 0, 131056
                    )
                }
                return VoidResult.INSTANCE
            }

            else -> {
                // This is the same body as case 0 and runs for any caseIndex other than 0, casting
                // to a lazy list item scope instead of a grid item scope.
                scope as androidx.compose.foundation.lazy.aaaeaoeo_2
                val composer = composerArg as UiComposer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: UiModifier = androidx.compose.foundation.layout.aaaeaoeo_2.aoeeoeaoea(
                        BaseModifier.EMPTY, 0.0f, if (!items.isEmpty()) 16f else 36f, 0.0f, 0.0f, 13
                    )
                    androidx.compose.material3.eeoeaaa_2.aaaeaoeo(
                        com.facebook.appevents.aoeaeoaae_2.eoeaeoaa(composer, 2131952267), modifier,
                        Palette.TEXT_COLOR, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3456, 0, 131056
                    )
                }
                return VoidResult.INSTANCE
            }
        }
    }
}
