/*
 * Packs up to seven captured values, a ContextHolder and a changed-flags int into a two-argument
 * lambda; when called with a Composer and a Number, it passes everything to the holder. The
 * constructor used sets caseIndex. The untyped constructor sets 0 and keeps the values in order
 * for invokeWith7. The typed constructor sets 1 and keeps flags, callbacks and the callback holder
 * so invoke can cast them back for invokeWithState. Both branches set bit 0 on the updated flags
 * and return UnitValue.INSTANCE.
 */
package ad.render.functions

import core.ComposeCallbackHolder
import core.UnitValue

import functions.Action
import functions.BinaryFunction
import functions.Consumer

import kotlin.jvm.internal.Lambda

import runtime.ChangedFlags
import runtime.Composer

class AdBindLambda : Lambda<Any?>, BinaryFunction {
    val caseIndex: Int
    val lambda: ContextHolder
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?
    val fifthArg: Any?
    val sixthArg: Any?
    val firstArg: Any?
    val seventhArg: Any?
    val changedFlags: Int

    /**
     * Stores value in firstArg even though it comes sixth; invoke passes firstArg sixth again to
     * invokeWithState, so the call keeps this constructor's order.
     */
    constructor(
        lambda: ContextHolder,
        firstFlag: Boolean?,
        secondFlag: Boolean?,
        onAction: Action,
        onValue: Consumer,
        thirdFlag: Boolean?,
        value: Any?,
        callbackHolder: ComposeCallbackHolder,
        changedFlags: Int
    ) : super(2) {
        caseIndex = 1
        this.lambda = lambda
        secondArg = firstFlag
        thirdArg = secondFlag
        fourthArg = onAction
        fifthArg = onValue
        sixthArg = thirdFlag
        firstArg = value
        seventhArg = callbackHolder
        this.changedFlags = changedFlags
    }

    constructor(
        lambda: ContextHolder,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        sixthArg: Any?,
        seventhArg: Any?,
        changedFlags: Int
    ) : super(2) {
        caseIndex = 0
        this.lambda = lambda
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
        this.seventhArg = seventhArg
        this.changedFlags = changedFlags
    }

    // Forwards the captured arguments to the wrapped lambda.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any caseIndex other than 0 takes the typed branch; p1 must be a Composer and p2 a
        // Number, or the casts throw.
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags) or 1
                lambda.invokeWith7(firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, composer, flags)
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changedFlags) or 1
                // These casts hold only for objects built by the typed constructor; the three
                // Boolean flags may be null.
                val callbackHolder = seventhArg as ComposeCallbackHolder
                val firstFlag = secondArg as Boolean?
                val secondFlag = thirdArg as Boolean?
                val thirdFlag = sixthArg as Boolean?
                lambda.invokeWithState(
                    firstFlag, secondFlag, fourthArg as Action, fifthArg as Consumer,
                    thirdFlag, firstArg, callbackHolder, composer, flags
                )
            }
        }
        return UnitValue.INSTANCE
    }
}
