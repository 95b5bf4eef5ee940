// Stand-in for Glide's bitmap load (with(context).asBitmap().load(url).into(target)): the real AAR
// needs AndroidX fragment and tracing, which the tree has no Robolectric-ready build of. It fetches
// the URL on a worker thread, decodes it and hands the bitmap to the target on the main thread.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.request.target.Target
import java.net.URL
import kotlin.concurrent.thread

class Glide private constructor() {
    companion object {
        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager()

        @JvmStatic
        fun with(fragment: androidx.fragment.app.Fragment): RequestManager = RequestManager()

        @JvmStatic
        fun with(view: android.view.View): RequestManager = RequestManager()
    }
}

class RequestManager {
    fun asBitmap(): RequestBuilder = RequestBuilder(null)

    fun load(url: String?): RequestBuilder = RequestBuilder(url)
}

class RequestBuilder(private val url: String?) {
    fun load(url: String?): RequestBuilder = RequestBuilder(url)

    fun <T : Target<Bitmap>> into(target: T): T {
        val main = Handler(Looper.getMainLooper())
        target.getSize { _, _ ->
            thread {
                val bitmap = try {
                    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
                main.post { if (bitmap != null) target.onResourceReady(bitmap, null) else target.onLoadFailed(null) }
            }
        }
        return target
    }

    /** An image view shows the decoded bitmap; a failed load leaves it as it is. */
    fun into(view: android.widget.ImageView) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) main.post { view.setImageBitmap(bitmap) }
        }
    }
}
