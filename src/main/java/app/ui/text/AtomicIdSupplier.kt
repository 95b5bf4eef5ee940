/*
 * Produces ids by taking the next value from the source's counter, which it reaches by casting the
 * source to CounterIdSource, and skipping zero; both offset branches follow the same steps.
 */
package app.ui.text

import ids.CounterIdSource
import ids.IdSource

class AtomicIdSupplier(private val source: IdSource, private val offset: Int) : () -> Long {
    override fun invoke(): Long {
        return when (offset) {
            0 -> {
                val counter = (this.source as CounterIdSource).counter
                // Zero is never handed out as an id.
                var x = counter.getAndIncrement()
                // Each retry advances the counter again, so a zero is used up and thrown away
                // rather than returned.
                while (x == 0L) {
                    x = counter.getAndIncrement()
                }
                x
            }
            else -> {
                val counter = (this.source as CounterIdSource).counter
                var x = counter.getAndIncrement()
                while (x == 0L) {
                    x = counter.getAndIncrement()
                }
                x
            }
        }
    }
}
