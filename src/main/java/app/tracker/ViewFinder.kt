package app.tracker

import android.view.View

/** The view with [id] inside [root] (the root itself included), or null. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = root.findViewById(id)

    @JvmStatic
    fun findChildView(id: Int, root: View): View? = root.findViewById(id)
}
