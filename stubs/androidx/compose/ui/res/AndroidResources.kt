// Stand-in for the Android half of androidx.compose.ui.res: images and strings come from the
// Android resources of LocalContext.
package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.platform.LocalContext
import org.jetbrains.skia.Image

@Composable
fun painterResource(id: Int): Painter {
    val resources = LocalContext.current.resources
    // Unlike Compose, which also loads vector drawables, this stub only decodes raster images from
    // the resource's raw bytes.
    return remember(id) {
        val bytes = resources.openRawResource(id).use { it.readBytes() }
        BitmapPainter(Image.makeFromEncoded(bytes).toComposeImageBitmap())
    }
}

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String =
    LocalContext.current.resources.getString(id, *formatArgs)
