/*
 * Small media helpers with no shared state. They pick a bitmap config for the running SDK, close
 * streams while swallowing checked failures, find a MIME type from a URL's extension, map a bound
 * request to an integer and test for asset URIs.
 */
package ads

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import bounds.BoundType
import bounds.BoundedType
import keywords.KeywordList
import lists.ListUtils
import state.StatePayload
import text.TextTrimmer
import java.io.Closeable

object MediaUtils {
    /**
     * Android 8.0 (API 26) and later get HARDWARE bitmaps; older releases fall back to ARGB_8888.
     */
    val bitmapConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    /**
     * The list holds zero keywords; 20 is only the capacity of an array that stays empty.
     */
    val emptyKeywords = KeywordList(ArrayList<String>(20).toTypedArray())

    /**
     * Runtime exceptions still propagate, and any other exception from close() is dropped.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // ignored
        }
    }

    fun mimeTypeFromUrl(resolver: MimeTypeMap, url: String?): String? {
        // A null or blank URL yields null without consulting the resolver.
        if (url == null || TextTrimmer.isBlank(url)) return null
        val cleaned = TextTrimmer.substringBefore(TextTrimmer.substringBefore(url, '#'), '?')
        return resolver.getMimeTypeFromExtension(
            TextTrimmer.substringAfterLast('.', TextTrimmer.substringAfterLast('/', cleaned, cleaned), "")
        )
    }

    fun resolveBound(dimension: StatePayload, value: BoundType): Int {
        // A BoundedType supplies its own value, and any other payload maps Min to Int.MIN_VALUE
        // and Max to Int.MAX_VALUE.
        return if (dimension is BoundedType) {
            dimension.value
        } else {
            when (value) {
                BoundType.Min -> Int.MIN_VALUE
                BoundType.Max -> Int.MAX_VALUE
            }
        }
    }

    val Uri.isAssetUri: Boolean
        get() = scheme == "file" && ListUtils.firstOrNull(pathSegments) == "android_asset"
}
