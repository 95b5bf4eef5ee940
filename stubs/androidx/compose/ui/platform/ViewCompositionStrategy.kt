// Stands in for Compose's Android ViewCompositionStrategy: the one the code picks; the ComposeView
// stand-in then keeps its scene until the view tree's lifecycle is destroyed.
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
