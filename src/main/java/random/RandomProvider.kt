package random

import holders.ValueHolder

/**
 * Supplies a [java.util.Random] taken from a per-instance holder.
 */
class RandomProvider: RandomSource() {
	@JvmField
	val randomHolder = ValueHolder(7)

	override fun getRandom(): java.util.Random {
		// Throws ClassCastException unless the holder holds a java.util.Random.
		return randomHolder.get() as java.util.Random
	}
}
