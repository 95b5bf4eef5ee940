// Stand-in for Android's ComposeView (Compose's Android half is served only as AARs): the content
// composes in a headless desktop Compose scene of the view's size (the screen's until it is laid out), draws to an image, and takes
// the view's touches as pointer events. Its scene is disposed when the view leaves the window (or, with
// DisposeOnViewTreeLifecycleDestroyed, when the view tree's lifecycle ends) and composed again from the
// same content when it is attached again. AndroidView's views are its children, laid out where their
// composables are placed.
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.ComposeSceneContext
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Image
import org.jetbrains.skia.Surface

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }

@OptIn(InternalComposeUiApi::class)
class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    private val handler = Handler(Looper.getMainLooper())
    private var scene: ComposeScene? = null
    private var renderPosted = false
    // Where each AndroidView child sits in the scene (the scene's origin is the view's).
    private val childBounds = HashMap<View, android.graphics.Rect>()

    /** The scene's semantics trees, as Compose's own test tools read them. */
    val semanticsOwners = LinkedHashSet<SemanticsOwner>()

    var lastFrame: Image? = null
        private set

    private val sceneContext = object : ComposeSceneContext {
        override val platformContext = object : PlatformContext by PlatformContext.Empty {
            override val semanticsOwnerListener = object : PlatformContext.SemanticsOwnerListener {
                override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) {
                    semanticsOwners += semanticsOwner
                }

                override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) {
                    semanticsOwners -= semanticsOwner
                }

                override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}

                override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
            }
        }
    }

    // The view tree's lifecycle whose end disposes the scene (DisposeOnViewTreeLifecycleDestroyed).
    private var lifecycleOwner: LifecycleOwner? = null

    // Kept, so that the view composes it again when it is attached again.
    private var content: (@Composable () -> Unit)? = null

    // The width a wrap_content measure gives the content (calculateContentSize measures it without bounds).
    private var measureWidth = Constraints.Infinity

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        compose(content)
    }

    private fun compose(content: @Composable () -> Unit) {
        val metrics = resources.displayMetrics
        scene?.close()
        scene = CanvasLayersComposeScene(
            density = Density(metrics.density),
            size = if (width > 0 && height > 0) IntSize(width, height) else IntSize(metrics.widthPixels, metrics.heightPixels),
            // As on Android, the content's coroutines run on the main thread, and their delays on its clock.
            coroutineContext = Dispatchers.Main.immediate,
            composeSceneContext = sceneContext,
            invalidate = { postRender() }
        ).apply {
            setContent {
                CompositionLocalProvider(LocalContext provides context, LocalView provides this@ComposeView) {
                    Layout(content) { measurables, constraints ->
                        val bounded = if (constraints.hasBoundedWidth) constraints else constraints.copy(maxWidth = measureWidth)
                        val placeables = measurables.map { it.measure(bounded) }
                        layout(bounded.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0), bounded.constrainHeight(placeables.maxOfOrNull { it.height } ?: 0)) {
                            placeables.forEach { it.place(0, 0) }
                        }
                    }
                }
            }
        }
        render()
    }

    private var strategy: ViewCompositionStrategy? = null

    // DisposeOnViewTreeLifecycleDestroyed keeps the scene until the view tree's lifecycle (a fragment's
    // view) is destroyed; without a strategy, it goes when the view leaves the window.
    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        this.strategy = strategy
    }

    private fun dispose() {
        scene?.close()
        scene = null
    }

    /** Composes what changed and draws one frame. */
    fun render(): Image? {
        val current = scene ?: return null
        val size = current.size ?: return null
        val surface = Surface.makeRasterN32Premul(size.width, size.height)
        current.render(surface.canvas.asComposeCanvas(), SystemClock.uptimeMillis() * 1_000_000L)
        lastFrame = surface.makeImageSnapshot()
        return lastFrame
    }

    // The scene asks for a frame whenever its state changes; frames run on the main looper.
    private fun postRender() {
        if (renderPosted) return
        renderPosted = true
        handler.postDelayed({
            renderPosted = false
            render()
        }, 16L)
    }

    /** Puts an AndroidView's [view] at [bounds] (scene pixels), adding it as a child the first time. */
    fun placeAndroidView(view: View, bounds: android.graphics.Rect) {
        if (view.parent == null) addView(view)
        if (childBounds[view] == bounds) return
        childBounds[view] = bounds
        layoutChild(view, bounds)
    }

    fun removeAndroidView(view: View) {
        childBounds.remove(view)
        removeView(view)
    }

    private fun layoutChild(view: View, bounds: android.graphics.Rect) {
        view.measure(
            MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY)
        )
        view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    // wrap_content takes the content's size at the width the view is given, as Android's ComposeView does.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val exact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        measureWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Constraints.Infinity else MeasureSpec.getSize(widthMeasureSpec)
        val content = if (exact) null else scene?.calculateContentSize()
        setMeasuredDimension(resolveSize(content?.width ?: 0, widthMeasureSpec), resolveSize(content?.height ?: 0, heightMeasureSpec))
        for ((view, bounds) in childBounds) view.measure(
            MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY)
        )
    }

    // Once laid out, the content is laid out at the view's size.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) scene?.size = IntSize(w, h)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for ((view, bounds) in childBounds) view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val current = scene ?: return false
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP -> PointerEventType.Release
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            else -> return false
        }
        current.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime)
        render()
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (strategy == ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed && lifecycleOwner == null) {
            lifecycleOwner = findViewTreeLifecycleOwner()?.also { owner ->
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) dispose() })
            }
        }
        val content = content
        if (scene == null && content != null && lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) compose(content)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (lifecycleOwner == null) dispose()
    }
}
