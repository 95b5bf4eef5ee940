/*
 * Holds one mutable Int; toString shows it and the hash code in hex.
 */
package ad.render.functions

class IntBox(var element: Int) {
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
