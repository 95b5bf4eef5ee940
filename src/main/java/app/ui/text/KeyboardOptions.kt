/*
 * Holds one fixed set of keyboard settings: capitalization code 0, auto-correct on, keyboard type
 * and IME action code 1, and show-on-focus on. Equality, hashing and text output all go through
 * the same five fields in declaration order, and helper objects compare and describe the codes.
 */
package app.ui.text

import com.moloco.sdk.internal.publisher.eaoe_2
import hashing.HashOutlines
import ime.ImeActionCodes
import keyboard.KeyboardTypeCodes
import outlines.Outlines

class KeyboardOptions {
    val capitalization: Int = 0
    val autoCorrect: Boolean = true
    val keyboardType: Int = 1
    val imeAction: Int = 1
    val showKeyboardOnFocus: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        if (!eaoe_2.eaaaeo(capitalization, other.capitalization)) return false
        if (autoCorrect != other.autoCorrect) return false
        if (!KeyboardTypeCodes.areEqual(keyboardType, other.keyboardType)) return false
        if (!ImeActionCodes.areEqual(imeAction, other.imeAction)) return false
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) return false
        return true
    }

    /**
     * Folds the fields in declaration order, passing each running result to the next helper
     * together with a multiplier; 961 is 31 times 31.
     */
    override fun hashCode(): Int {
        var result = Outlines.hashWithBoolean(capitalization.hashCode() * 31, 31, autoCorrect)
        result = HashOutlines.hashWithInt(keyboardType, result, 31)
        result = HashOutlines.hashWithInt(imeAction, result, 961)
        return showKeyboardOnFocus.hashCode() + result
    }

    /**
     * platformImeOptions is always printed as null, because the class has no such field.
     */
    override fun toString(): String {
        return Outlines.finishWithBoolean(StringBuilder("KeyboardOptions(capitalization=")
            .append(eaoe_2.aaeoaa(capitalization)).append(", autoCorrect=")
            .append(autoCorrect).append(", keyboardType=").append(KeyboardTypeCodes.describe(keyboardType))
            .append(", imeAction=").append(ImeActionCodes.describe(imeAction))
            .append(", platformImeOptions=null, showKeyboardOnFocus="), showKeyboardOnFocus, ')')
    }

    companion object {
        /**
         * Shared instance; every KeyboardOptions equals it, because all fields are fixed values.
         */
        @JvmField
        val Default = KeyboardOptions()
    }
}
