// Stand-in for Android Compose's ViewCompositionStrategy: the ComposeView stand-in closes its scene
// when the view leaves the window, so each strategy ends the composition there.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
