/*
 * Turns an animator's end event into a plain callback: for every kind value, the adapter's base
 * handler runs first and then the supplied callback.
 */
package app.reels.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(
    private val callback: () -> Unit,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                callback()
            }
            else -> {
                super.onAnimationEnd(animation)
                callback()
            }
        }
    }
}
