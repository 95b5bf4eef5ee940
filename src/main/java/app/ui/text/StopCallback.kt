/*
 * Calls onStop on the target when offset is 0, and onDismiss otherwise.
 */
package app.ui.text

class StopCallback(private val target: StopTarget, private val offset: Int) : () -> Unit {
    override fun invoke() {
        when (offset) {
            0 -> target.onStop()
            else -> target.onDismiss()
        }
    }
}
