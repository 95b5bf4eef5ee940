/*
 * Holds a ContextHolder, six captured arguments and a changed-flags int; when invoked with a
 * Composer and a Number, it passes them to invokeWith6 with bit 0 set on the updated flags.
 */
package ad.render.functions

import com.moloco.sdk.internal.ortb.model.eaoaa_2

import core.UnitValue

import functions.BinaryFunction

import kotlin.jvm.internal.Lambda

import runtime.ChangedFlags
import runtime.Composer

class AdShowLambda(
    val renderer: ContextHolder,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: eaoaa_2,
    val fourthArg: Any?,
    val fifthArg: Any?,
    val sixthArg: Any?,
    val changedFlags: Int
) : Lambda<Any?>(2), BinaryFunction {
    // Forwards the captured arguments to the renderer.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        val flags = ChangedFlags.update(changedFlags) or 1
        // thirdArg is the only argument given a type at construction, as eaoaa_2.
        renderer.invokeWith6(firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, composer, flags)
        return UnitValue.INSTANCE
    }
}
