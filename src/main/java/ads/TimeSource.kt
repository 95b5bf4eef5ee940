/*
 * Supplies the current wall-clock time in milliseconds as a () -> Long function.
 */
package ads

object TimeSource : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
