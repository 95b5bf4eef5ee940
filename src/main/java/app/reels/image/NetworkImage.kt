package app.reels.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo

/**
 * The image at [url], fetched through Glide and cropped to [modifier]'s size: [placeholder] shows
 * until it arrives, [error] if it can't be had.
 */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, placeholder: Painter, error: Painter) {
    val context = LocalContext.current
    val painter = remember(url) { mutableStateOf(placeholder) }
    DisposableEffect(url) {
        // A load that ends after the image left the screen, or moved to another URL, is dropped.
        var active = true
        Glide.with(context).asBitmap().load(url).into(object : Target<Bitmap> {
            override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(-1, -1)

            override fun removeCallback(cb: SizeReadyCallback) {}

            override fun onResourceReady(resource: Bitmap, transition: Any?) {
                if (active) painter.value = resource.toPainter()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (active) painter.value = error
            }
        })
        onDispose { active = false }
    }
    Image(painter.value, null, modifier, contentScale = ContentScale.Crop)
}

// Android's ARGB pixels, written little-endian, are the BGRA bytes the Compose image takes.
private fun Bitmap.toPainter(): Painter {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val bytes = ByteBuffer.allocate(pixels.size * 4).order(ByteOrder.LITTLE_ENDIAN)
    bytes.asIntBuffer().put(pixels)
    val info = ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
    return BitmapPainter(org.jetbrains.skia.Image.makeRaster(info, bytes.array(), width * 4).toComposeImageBitmap())
}
