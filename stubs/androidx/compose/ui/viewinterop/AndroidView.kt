// Stand-in for Android Compose's AndroidView: the view made once by its factory (and updated) is a child of
// the hosting ComposeView stand-in, laid out at the bounds its composable is placed at; the headless scene
// does not draw it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val host = LocalView.current as ComposeView
    val view = remember { factory(context) }
    DisposableEffect(view) {
        onDispose { host.removeAndroidView(view) }
    }
    update(view)
    Box(modifier.onGloballyPositioned { coordinates ->
        val position = coordinates.positionInRoot()
        val left = position.x.toInt()
        val top = position.y.toInt()
        host.placeAndroidView(view, Rect(left, top, left + coordinates.size.width, top + coordinates.size.height))
    })
}
