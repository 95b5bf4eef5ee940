// Stand-in for Coil's weak memory cache types (shrunk into "weakcache"), as app.util.TaggedHolder
// implements them; the app's image loading does not go through them here.
package weakcache

import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

interface MemoryCacheStrategy {
    fun getBitmap(key: MemoryCache.Key): CacheValue?

    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    fun compressBitmap(resource: imageresource.Resource, options: imageoptions.Options): imagebytes.ByteArrayResource
}

class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any>)

class CacheEntry(val identityHashCode: Int, val bitmap: WeakReference<Bitmap>, val extras: Map<String, Any>, val size: Int)
