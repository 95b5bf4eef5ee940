package app.tracker

import android.view.View
import android.view.ViewGroup

/** View binding's lookup of a bound view among the root's children (ViewBindings.findChildViewById). */
object ViewFinder {
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
