/*
 * Writes each ValueAnimator frame into a BooleanState, combining the state's current unpacked
 * value with the animator's current animated value on every update.
 */
package app.reels.ui

import android.animation.ValueAnimator
import app.player.ui.PlayerComposables
import interpolation.Interpolation
import state.BooleanState

class ValueAnimationListener(val mode: Int, val target: BooleanState) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode) {
            // The animator must emit Float values, because animatedValue is cast to Float and any
            // other type throws ClassCastException.
            0 -> target.value = Interpolation.interpolate(PlayerComposables.unpackValue(target).toFloat(), animation.animatedValue as Float)
            1 -> target.value = Interpolation.interpolate(PlayerComposables.unpackValue(target).toFloat(), animation.animatedValue as Float)
            else -> target.value = Interpolation.interpolate(PlayerComposables.unpackValue(target).toFloat(), animation.animatedValue as Float)
        }
    }
}
