/*
 * Captures a receiver, three arguments and a changed-flags int in a two-argument lambda that,
 * called with a Composer and a Number, runs one of nine composable calls chosen by caseIndex. Each
 * branch casts the captured values to the types its target needs, so receiver and argument order
 * must match the caseIndex given at construction. Branches 0, 1 and the last pass the flags
 * through ChangedFlags.update, branches 3 to 7 only set bit 0, and branch 2 may skip all its work
 * before its main call, which it wraps in its own composer groups. Every path returns
 * UnitValue.INSTANCE.
 */
package ad.render.functions

import adscreen.AdScreens

import android.app.Activity

import androidx.compose.ui.window.aoaeoeae_2
import androidx.compose.ui.window.oeeae_2

import com.moloco.sdk.internal.publisher.nativead.ui.d
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.oeeoa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.eoaoeaae
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.oaooeeao_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ooeeo_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.aeoaaeeo_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.eeaaaaae_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.eeooooa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.eoeaeoaa_2

import core.UnitValue

import decoration.Decorations

import functions.Action
import functions.BinaryFunction
import functions.ContentBlock
import functions.ContentRenderer

import graphics.Colors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty0

import popup.PositionProvider

import propertyview.PropertyContent

import runtime.ChangedFlags
import runtime.Composer
import runtime.ComposerImpl

import style.Appearance

import ui.Alignments
import ui.ComposeModifier

class AdRenderLambda(
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val changedFlags: Int,
    val caseIndex: Int
) : Lambda<Any?>(2), BinaryFunction {
    /**
     * Popup constructor: content becomes receiver and caseIndex is fixed at 1, matching the casts
     * in branch 1.
     */
    constructor(positionProvider: PositionProvider, onDismissRequest: Action, properties: aoaeoeae_2, content: ContextHolder, changedFlags: Int) : this(content, positionProvider, onDismissRequest, properties, changedFlags, 1)

    // Runs the composable selected by caseIndex with the captured arguments.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kept in a local so the early skip return in branch 2 and the normal return at the end
        // give back the same value.
        val unit = UnitValue.INSTANCE
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags) or 1
                (receiver as ContextHolder).invokeWith3(firstArg, secondArg, thirdArg, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Bit 0 is set before ChangedFlags.update here, while branch 0 sets it after.
                val flags = ChangedFlags.update(changedFlags or 1)
                oeeae_2.aaaeaoeo(firstArg as PositionProvider, secondArg as Action, thirdArg as aoaeoeae_2, receiver as ContextHolder, composer, flags)
            }
            // Branch 2 is the only one that reads the value of p2. Its receiver must be a d,
            // firstArg an Action, secondArg a ComposeModifier and thirdArg an oeeoa_2.
            2 -> {
                val composer = p1 as Composer
                // Nothing changed and the composer may skip: jump to the end of the group.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    // Reached only when p2 masked with 0xb is 2, which ignores bit 2: p2 = 6 gives
                    // 2 and may skip, while p2 = 3 gives 3 and always renders.
                    val composerImpl = composer as ComposerImpl
                    // If the composer is not skipping, control falls through and the call below
                    // runs in full.
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        // Returns before any group is opened, so nothing is left to close.
                        return unit
                    }
                }
                val adState = d.a(receiver as d)
                val backgroundColor = Colors.BACKGROUND
                val onAction = firstArg as Action
                // The same Action fills all three slots of aeoaaeeo_2.
                val actions = aeoaaeeo_2(onAction, onAction, onAction)
                val composerImpl = composer as ComposerImpl
                // Opens a group that end(false) closes two statements later, so the buttonStyle
                // call runs inside it; the numeric arguments in that call are passed unchanged.
                composerImpl.startReplaceableGroup(-314360066)
                val contentColor = Colors.CONTENT
                val buttonStyle = com.bumptech.glide.eaaooaoeo_2.aooaooee(
                    0L, 0L, 0L, Alignments.DEFAULT, null, contentColor,
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131231430, composerImpl, 0),
                    com.bumptech.glide.eaaooaoeo_2.aeaeooeooe(2131231431, composerImpl, 0),
                    composerImpl, 152592384, 559
                )
                composerImpl.end(false)
                val overlayContent = com.moloco.sdk.internal.publisher.nativead.ui.aoeeoeaoea_2.aaaeaoeo
                val layoutConstant = eeaaaaae_2.aaaeaoeo
                // A second group of the same shape wraps creation of the content lambda around
                // eeooooa_2 holding overlayContent.
                composerImpl.startReplaceableGroup(1756131298)
                val content = ComposableLambdas.create(composerImpl, -1279825651, eeooooa_2(overlayContent))
                composerImpl.end(false)
                // The flags keep only bits 1 to 3 of changedFlags, moved to bits 4 to 6 and merged
                // with a fixed mask; for example, changedFlags = 6 gives 6 shl 3 = 0x30, and 0x70
                // = 0x30, or 0x61b6180 = 0x61b61b0.
                com.bumptech.glide.eaaooaoeo_2.aeeaao(
                    adState, secondArg as ComposeModifier, backgroundColor, buttonStyle, null, null,
                    null, actions, null, null, content, thirdArg as oeeoa_2, composer,
                    changedFlags shl 3 and 0x70 or 0x61b6180, 512
                )
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Branches 3 to 7 pass changedFlags or 1 straight on, without ChangedFlags.update,
                // so changedFlags = 4 becomes 5.
                AdScreens.show(
                    receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ooaaoo_2,
                    firstArg as ooeeo_2, secondArg as ContentBlock, thirdArg as ContentBlock,
                    composer, changedFlags or 1
                )
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val first = firstArg as String
                val second = secondArg as String
                // All three captured arguments must be Strings, and the receiver must be the
                // ComposeModifier.
                eoaoeaae.aaaeaoeo(receiver as ComposeModifier, first, second, thirdArg as String, composer, changedFlags or 1)
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val adData = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.eeeeeaeaea_2
                oaooeeao_2.aoeeoeaoea(
                    receiver as Activity, adData, secondArg as BinaryFunction,
                    thirdArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ooeeo_2, composer,
                    changedFlags or 1
                )
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                Decorations.render(
                    receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.eeeoooa_2,
                    firstArg as Action, secondArg as ContentRenderer, thirdArg as ComposeModifier,
                    composer, changedFlags or 1
                )
            }
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                eoeaeoaa_2.aaaeaoeo(
                    receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aeoaaeeo_2,
                    firstArg as Action, secondArg as Action, thirdArg as ComposeModifier,
                    composer, changedFlags or 1
                )
            }
            else -> {
                // Any caseIndex above 7 or below 0 lands here, reading the receiver as a
                // KProperty0.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags or 1)
                PropertyContent.render(
                    receiver as KProperty0<*>, firstArg as ComposeModifier,
                    secondArg as Appearance, thirdArg as BinaryFunction, composer, flags
                )
            }
        }
        return unit
    }
}
