// Stand-in for Android Compose's ViewCompositionStrategy: the stand-in ComposeView disposes its scene
// when it leaves the window, so a strategy only names when the code wants that.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
