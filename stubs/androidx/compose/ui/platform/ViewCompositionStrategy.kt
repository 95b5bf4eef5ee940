// Stands in for Compose's Android ViewCompositionStrategy: the ComposeView stand-in disposes its
// scene when it leaves the window, which is what the strategies the code picks come to here.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
