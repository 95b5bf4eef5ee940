/*
 * Wraps a renderer, four captured arguments and a changed-flags int in a two-argument lambda that
 * calls one of three composables when given a Composer and a Number. caseIndex picks the target: 0
 * sends everything to the renderer's invokeWith4, 1 shows text through TextViews.show, and any
 * other value calls Widgets.show with the renderer cast to a Consumer.
 */
package ad.render.functions

import core.BaseFunction
import core.UnitValue

import functions.BinaryFunction
import functions.Consumer

import kotlin.jvm.internal.Lambda

import runtime.ChangedFlags
import runtime.Composer

import text.AnnotatedText
import text.TextAppearance

import textui.TextViews

import ui.ComposeModifier

import widget.Widgets

class AdLoadLambda(
    val renderer: BaseFunction,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val changedFlags: Int,
    val caseIndex: Int
) : Lambda<Any?>(2), BinaryFunction {
    /**
     * Text constructor: moves content into renderer and fixes caseIndex at 1, so invoke's text
     * branch finds its arguments in the order it casts them.
     */
    constructor(text: AnnotatedText, modifier: ComposeModifier, style: TextAppearance, onLayout: Consumer, content: ContextHolder, changedFlags: Int) : this(content, text, modifier, style, onLayout, changedFlags, 1)

    // Runs the composable selected by caseIndex with the captured arguments.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here bit 0 is set after ChangedFlags.update, while the other branches set it
                // before; for changedFlags = 4 this branch passes update(4) or 1, and branch 1
                // passes update(5).
                val flags = ChangedFlags.update(changedFlags) or 1
                (renderer as ContextHolder).invokeWith4(firstArg, secondArg, thirdArg, fourthArg, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags or 1)
                val content = renderer as ContextHolder
                TextViews.show(
                    firstArg as AnnotatedText, secondArg as ComposeModifier, thirdArg as TextAppearance,
                    fourthArg as Consumer, content, composer, flags
                )
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags or 1)
                val modifier = firstArg as ComposeModifier
                val onSecond = secondArg as Consumer
                Widgets.show(
                    renderer as Consumer, modifier, onSecond, thirdArg as Consumer,
                    fourthArg as Consumer, composer, flags
                )
            }
        }
        return UnitValue.INSTANCE
    }
}
