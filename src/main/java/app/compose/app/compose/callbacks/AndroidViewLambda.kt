/*
 * Runs one of two bodies on an AndroidComposeView, chosen by caseIndex. Case 0 stamps oeeaoeeao
 * with the uptime and posts aaeaooeo for action codes 7 or 9. Any other index returns
 * get_viewTreeOwners().
 */
package app.compose.callbacks

import android.os.SystemClock
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Two no-argument callbacks on an [AndroidComposeView]; [caseIndex] selects the body.
 */
class AndroidViewLambda(
    @JvmField val view: AndroidComposeView,
    @JvmField val caseIndex: Int
) : functions.ComposeValue {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            view.oeao?.let { event ->
                when (event.actionMasked) {
                    // hover move / hover enter
                    7, 9 -> {
                        view.oeeaoeeao = SystemClock.uptimeMillis()
                        view.post(view.aaeaooeo)
                    }
                }
            }
            // Case 0 returns Unit even when oeao is null or the action does not match.
            Unit
        }

        else -> view.get_viewTreeOwners()
    }
}
