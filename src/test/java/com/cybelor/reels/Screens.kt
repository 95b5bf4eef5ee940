package com.cybelor.reels

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Reads and taps what an activity's Compose content shows, as a person would. */
object Screens {

    // The screen's ComposeView: the whole content, or (the main screen) one view of its layout.
    fun composeView(activity: Activity): ComposeView =
        find(activity.findViewById<ViewGroup>(android.R.id.content)!!)!!

    private fun find(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = nodes(composeView(activity))

    private fun nodes(view: ComposeView): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        view.render()
        return view.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text on the screen, top to bottom. */
    fun texts(activity: Activity): List<String> =
        nodes(activity).sortedBy { it.boundsInRoot.top }.flatMap { it.texts() }

    /** Every text [view] shows, top to bottom (a screen with more than one ComposeView). */
    fun texts(view: ComposeView): List<String> = nodes(view).sortedBy { it.boundsInRoot.top }.flatMap { it.texts() }

    /** The colour drawn [dp] dp in from the bottom right corner of the element that shows [text]. */
    fun cornerColor(activity: Activity, text: String, dp: Float): Int {
        val view = composeView(activity)
        val bounds = nodes(view).first { text in it.texts() }.boundsInRoot
        val inset = dp * activity.resources.displayMetrics.density
        return view.lastFrame!!.toComposeImageBitmap().toPixelMap()[(bounds.right - inset).toInt(), (bounds.bottom - inset).toInt()].toArgb()
    }

    /** Taps the lowest element that takes a tap (a sheet that shows no text). */
    fun clickLowest(activity: Activity) {
        val view = composeView(activity)
        tap(view, nodes(view).filter { SemanticsActions.OnClick in it.config }.maxBy { it.boundsInRoot.top }.boundsInRoot.center)
    }

    /** Taps the middle of the element that shows [text]. */
    fun click(activity: Activity, text: String) = click(composeView(activity), text)

    /** Taps the middle of the element of [view] that shows [text] (a screen with more than one ComposeView). */
    fun click(view: ComposeView, text: String) {
        // A frame can still be pending (a LaunchedEffect's change): look again after it.
        val node = nodes(view).firstOrNull { text in it.texts() } ?: nodes(view).first { text in it.texts() }
        tap(view, scrollTo(view, node).boundsInRoot.center)
    }

    // What lies below the view is scrolled up into it first, as a person would (as Compose's performScrollTo does).
    private fun scrollTo(view: ComposeView, node: SemanticsNode): SemanticsNode {
        val below = node.positionInRoot.y + node.size.height - view.height
        if (below <= 0) return node
        var scrollable = node.parent
        while (scrollable != null && SemanticsActions.ScrollBy !in scrollable.config) scrollable = scrollable.parent
        scrollable?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, below)
        // The scroll is animated on the main clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return nodes(view).firstOrNull { it.id == node.id } ?: node
    }

    /** Taps the activity's window at [x], [y] (window pixels), as a finger does, whichever view is there. */
    fun touch(activity: Activity, x: Float, y: Float) = tap(activity.window.decorView, Offset(x, y))

    private fun tap(view: View, center: Offset) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
