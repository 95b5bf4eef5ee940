package app.reels.view

import android.content.Context
import android.view.View
import android.widget.ProgressBar

/** The loading overlay's animation (ShortPlayComposables' ToastHost): a spinner made for [load]'s context. */
class EmbeddedView(val view: View) {
    companion object {
        fun load(context: Context): EmbeddedView? = EmbeddedView(ProgressBar(context))
    }
}
