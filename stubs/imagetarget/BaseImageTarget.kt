// Stand-in for the shrunk name of Glide's simple target base: a Target whose subclass gets the
// resource alone and answers the size requests.
package imagetarget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target

abstract class BaseImageTarget : Target<Bitmap> {
    abstract fun onResourceReady(obj: Any)

    abstract fun removeSizeCallback(sizeCallback: SizeReadyCallback)

    override fun removeCallback(cb: SizeReadyCallback) = removeSizeCallback(cb)

    override fun onResourceReady(resource: Bitmap, transition: Any?) = onResourceReady(resource as Any)

    /** A failed load shows nothing, as Glide's default does. */
    override fun onLoadFailed(errorDrawable: Drawable?) {}
}
