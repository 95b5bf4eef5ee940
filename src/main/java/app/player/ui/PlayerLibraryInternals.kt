/*
 * Collects helpers that share no state with one another: a Compose wrapper that shows its content
 * only while a property holds a value, a permission check that combines the runtime grant with the
 * app op, native-ad asset preparation, numeric rounding, duration and packed-long helpers,
 * read-only collection copies, reader and file-hash utilities, and Facebook share parameter
 * bundles. The file-level suppression lets the code reach internal members of the libraries it
 * uses, such as the focus owner's fields. Native-ad preparation runs as a chain: prepareNativeAds
 * calls fetchNativeAsset for each asset, and that call hands images to prepareImageAsset and
 * videos to prepareVideoAsset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireOwner
import androidx.core.content.PermissionChecker
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareOpenGraphContent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.aoaeoeae_2
import com.moloco.sdk.internal.eoeaeoaa_2
import com.moloco.sdk.internal.oaeeoo_2
import com.moloco.sdk.internal.publisher.nativead.model.aaaeeeoaoa_2
import com.moloco.sdk.internal.publisher.nativead.model.aeeaao_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeaeoaae_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeeoeaoea_2
import com.moloco.sdk.internal.publisher.nativead.model.aoeoooaoo
import com.moloco.sdk.internal.publisher.nativead.model.eaaooaoeo_2
import com.moloco.sdk.internal.publisher.nativead.model.eeeoooa_2
import com.moloco.sdk.internal.publisher.nativead.model.eoeao_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.eaoaa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.oeeae_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.oeee_2
import compat.AppOpsApi23
import compat.AppOpsApi29
import factory.DefaultFactory
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.reflect.KProperty0
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import labels.Label
import org.json.JSONException
import org.json.JSONObject
import sharing.OpenGraphJson
import wrapper.ContentWrapper

/**
 * The library internals that the shrinker merged into PlayerComposables (Compose focus and text units,
 * permission and app-op checks, Kotlin durations and collections, file hashing, Facebook share parameters,
 * Moloco native-ad preparation), moved here unchanged with BindSettingProperty. Nothing in the build calls them.
 */
object PlayerLibraryInternals {

    val defaultFactory = DefaultFactory(1)

    /**
     * Wraps the content and keeps the latest property reference.
     */
    @Composable
    fun BindSettingProperty(
        property: KProperty0<*>,
        modifier: Modifier,
        label: Label,
        content: @Composable () -> Unit,
    ) {
        // The state is refreshed on every recomposition, so the check below reads the property
        // reference that was passed in most recently.
        val currentProperty = rememberUpdatedState(property)
        ContentWrapper {
            Box(modifier) {
                // The content is emitted only while the property's current value is non-null. A
                // null value leaves the Box empty, but the modifier still applies.
                if (currentProperty.value.get() != null) {
                    content()
                }
            }
        }
    }

    /**
     * The cast requires the owner's focusOwner to be that internal type; any other implementation
     * throws ClassCastException.
     */
    fun rootFocusNode(node: DelegatableNode) =
        (node.requireOwner().focusOwner as androidx.compose.ui.focus.aooaooee_2).eaoaa

    /**
     * Returns 0 when granted, -1 when the permission is denied and -2 when its app op is not allowed.
     */
    fun checkAppPermission(context: Context, op: String): Int {
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName: String? = context.packageName
        // The runtime permission is checked first. When it is denied, the app op is never
        // consulted.
        if (context.checkPermission(op, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED
        }
        // A permission that has no app op needs only the runtime grant, so it counts as granted
        // here.
        val opcode = AppOpsApi23.permissionToOp(op)
        if (opcode == null) {
            return PermissionChecker.PERMISSION_GRANTED
        }
        // This is the fallback when no package name is known: the first package of this uid is
        // used, and a uid with no packages is denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return PermissionChecker.PERMISSION_DENIED
            }
            packageName = packages[0]
        }
        var mode: Int
        // uid was read from this process, so in practice this branch turns on whether the package
        // names match.
        if (android.os.Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val manager = AppOpsApi29.getSystemService(context)
                // On Q and later, two checks run in turn: the calling uid with the package, then,
                // only if that is allowed, this uid with the context's op package name. Both must
                // be MODE_ALLOWED.
                mode = AppOpsApi29.checkOpNoThrow(manager, opcode, Binder.getCallingUid(), packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = AppOpsApi29.checkOpNoThrow(manager, opcode, uid, AppOpsApi29.getOpPackageName(context))
                }
            } else {
                // Before Q, noteProxyOpNoThrow both notes the op and returns its mode.
                mode = AppOpsApi23.noteProxyOpNoThrow(
                    AppOpsApi23.getSystemService(context, AppOpsManager::class.java),
                    opcode,
                    packageName,
                )
            }
        } else {
            mode = AppOpsApi23.noteProxyOpNoThrow(
                AppOpsApi23.getSystemService(context, AppOpsManager::class.java),
                opcode,
                packageName,
            )
        }
        // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_DEFAULT, yields the
        // app-op denial.
        return if (mode != AppOpsManager.MODE_ALLOWED) {
            PermissionChecker.PERMISSION_DENIED_APP_OP
        } else {
            PermissionChecker.PERMISSION_GRANTED
        }
    }

    /**
     * Prepares the required assets (failing as a whole if one fails), then the optional ones.
     */
    suspend fun prepareNativeAds(context: Context, assets: List<aeeaao_2>, timeout: Duration): oaeeoo_2<*, *> {
        // The loader is built lazily, so it is created only when the first video asset needs it,
        // and all video assets share that one instance.
        val vastLoader = lazy { oeee_2(context) }
        // Assets whose aooaooee is true form the first pass and the rest form the second. A group
        // with no assets becomes an empty list.
        val assetsByRequired = assets.groupBy { it.aooaooee }
        val requiredAssets = assetsByRequired[true] ?: emptyList()
        val optionalAssets = assetsByRequired[false] ?: emptyList()
        val requiredResults: List<Pair<aeeaao_2, oaeeoo_2<*, *>>>
        try {
            // Required assets are fetched concurrently. The first eoeaeoaa_2 result is thrown,
            // which cancels the other fetches in this scope and lands in the catch, so no optional
            // asset is fetched at all.
            requiredResults = coroutineScope {
                requiredAssets.map { asset ->
                    async {
                        val result = fetchNativeAsset(asset, vastLoader, timeout)
                        if (result is eoeaeoaa_2) {
                            throw com.moloco.sdk.internal.publisher.nativead.parser.aaaeaoeo_2(result.aaaeaoeo)
                        }
                        Pair(asset, result)
                    }
                }.awaitAll()
            }
        } catch (e: com.moloco.sdk.internal.publisher.nativead.parser.aaaeaoeo_2) {
            MolocoLogger.error("PrepareNativeAssets", "Failed to prepare required assets", e)
            return eoeaeoaa_2(e)
        }
        // Optional fetches never throw here. Their failures are carried into the failures list
        // below.
        val optionalResults = coroutineScope {
            optionalAssets.map { asset ->
                async { Pair(asset, fetchNativeAsset(asset, vastLoader, timeout)) }
            }.awaitAll()
        }
        // The LinkedHashMaps keep the order of requiredResults followed by optionalResults. If a
        // second asset has the same key, it replaces the first one's value but keeps the first
        // one's position.
        val textAssets = LinkedHashMap<Int, aoeoooaoo>()
        val imageAssets = LinkedHashMap<Int, com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2>()
        val dataAssets = LinkedHashMap<Int, aoeeoeaoea_2>()
        val videoAssets = LinkedHashMap<Int, eoeao_2>()
        val failures = ArrayList<Pair<aeeaao_2, Any?>>()
        for ((asset, result) in requiredResults + optionalResults) {
            // Only optional failures can reach this point, because a required failure has already
            // returned above.
            if (result is eoeaeoaa_2) {
                failures.add(Pair(asset, result.aaaeaoeo))
                continue
            }
            if (result is aoaeoeae_2) {
                val prepared = result.aaaeaoeo as aoeaeoaae_2
                // Each prepared value is sorted into a map by its type and keyed by
                // prepared.aaaeaoeo.aaaeaoeo. A value of any other aoeaeoaae_2 type matches no
                // branch and is not stored.
                when (prepared) {
                    is aoeoooaoo -> textAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2 ->
                        imageAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is aoeeoeaoea_2 -> dataAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                    is eoeao_2 -> videoAssets[prepared.aaaeaoeo.aaaeaoeo] = prepared
                }
            }
        }
        // The result is aoaeoeae_2 even when some optional assets failed; those failures travel in
        // the last argument.
        return aoaeoeae_2(aaaeeeoaoa_2(textAssets, imageAssets, dataAssets, videoAssets, failures))
    }

    /**
     * Text and data assets are wrapped at once with no I/O. Images go through the media cache
     * taken from the service locator, and videos force the shared lazy loader.
     */
    suspend fun fetchNativeAsset(asset: aeeaao_2, vastLoader: Lazy<oeee_2>, timeout: Duration): oaeeoo_2<*, *> =
        when (asset) {
            is com.moloco.sdk.internal.publisher.nativead.model.aaaeaoeo_2 -> aoaeoeae_2(aoeoooaoo(asset))
            is com.moloco.sdk.internal.publisher.nativead.model.aooaooee_2 ->
                prepareImageAsset(asset, com.moloco.sdk.service_locator.oooa_2.aaaeaoeo())
            is eeeoooa_2 -> aoaeoeae_2(aoeeoeaoea_2(asset))
            is eaaooaoeo_2 -> prepareVideoAsset(asset, vastLoader.value, timeout)
        }

    /**
     * Loads the VAST of a video asset, then its media within 90% of the timeout.
     */
    suspend fun prepareVideoAsset(asset: eaaooaoeo_2, vastLoader: oeee_2, timeout: Duration): oaeeoo_2<*, *> {
        // If the VAST load fails, the method returns the media-fetch error code before any media
        // is requested.
        val vast = when (val loadResult = vastLoader.eoooeea(asset.eeeoooa, "UNKNOWN_MTID", true)) {
            is aoaeoeae_2 ->
                loadResult.aaaeaoeo as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aaaeaoeo_2
            is eoeaeoaa_2 -> {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + loadResult.aaaeaoeo)
                return eoeaeoaa_2(eaoaa_2.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
            }
        }
        // For example, a 10 s timeout leaves 9000 ms for the media, and a 1001 ms timeout leaves
        // 900.9 ms.
        val mediaTimeout = (timeout.inWholeMilliseconds * 0.9).toDuration(DurationUnit.MILLISECONDS)
        // A media failure returns a different code from a VAST failure, so the two failing steps
        // can be told apart.
        return when (val mediaResult = vastLoader.aoeoooaoo(vast, mediaTimeout)) {
            is aoaeoeae_2 -> {
                MolocoLogger.info("PrepareNativeAssets", "Successfully loaded video asset media")
                aoaeoeae_2(
                    eoeao_2(
                        asset,
                        mediaResult.aaaeaoeo as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aaaeaoeo_2,
                    ),
                )
            }
            is eoeaeoaa_2 -> {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch video asset media: " + mediaResult.aaaeaoeo)
                eoeaeoaa_2(eaoaa_2.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
            }
        }
    }

    /**
     * Caches the image of an image asset and returns it as a file URI.
     */
    suspend fun prepareImageAsset(
        asset: com.moloco.sdk.internal.publisher.nativead.model.aooaooee_2,
        mediaCache: oeeae_2,
    ): oaeeoo_2<*, *> {
        val url = asset.eeeoooa
        // The cache lookup runs on Dispatchers.IO, off the caller's thread.
        val mediaResult = withContext(Dispatchers.IO) { mediaCache.getMediaFile(url) }
        // Only an eoooeea_2 result counts as success. Any other result falls through to the fetch
        // error at the end.
        if (mediaResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eoooeea_2) {
            val uri: Uri
            try {
                MolocoLogger.info("PrepareNativeAssets", "Successfully loaded image asset media")
                // The try covers only the log and the parse. If either throws, the method returns
                // the unknown-error code instead of the fetch error.
                uri = Uri.parse(mediaResult.aaaeaoeo.absolutePath)
            } catch (e: Exception) {
                MolocoLogger.warn("PrepareNativeAssets", "Failed to prepare image asset", e)
                return eoeaeoaa_2(eaoaa_2.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
            }
            return aoaeoeae_2(com.moloco.sdk.internal.publisher.nativead.model.eoooeea_2(asset, uri))
        }
        MolocoLogger.warn("PrepareNativeAssets", "Failed to fetch image asset media")
        return eoeaeoaa_2(eaoaa_2.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
    }

    fun roundToLong(d: Double): Long {
        // NaN throws IllegalArgumentException. Infinities pass and Math.round clamps them to the
        // Long range, and halves round toward positive infinity: 2.5 gives 3, -2.5 gives -2.
        require(!d.isNaN()) { "Cannot round NaN value." }
        return Math.round(d)
    }

    fun roundToInt(f: Float): Int {
        // The Float version follows the same rules; Math.round clamps out-of-range values to the
        // Int range.
        require(!f.isNaN()) { "Cannot round NaN value." }
        return Math.round(f)
    }

    /**
     * Infinite duration with the sign of [l].
     */
    fun durationSign(l: Long): Duration {
        // Zero counts as positive and gives positive infinity.
        return if (l < 0L) -Duration.INFINITE else Duration.INFINITE
    }

    /**
     * Difference of two values in [unit], saturating to an infinite duration on overflow.
     */
    fun subtractDuration(l: Long, l1: Long, unit: DurationUnit): Duration {
        // This subtraction may wrap around when the true difference falls outside the Long range.
        val l2 = l - l1
        // The test is true only when l2's sign differs from l's and matches l1's, which happens
        // only on wraparound. For example, Long.MAX_VALUE minus -1 wraps to Long.MIN_VALUE and is
        // caught here.
        if (((l2 xor l) and (l2 xor l1).inv()) < 0L) {
            // For units finer than milliseconds, both values are split into whole milliseconds and
            // a remainder, so neither part can overflow. For nanoseconds, unitsPerMillisecond is
            // 1,000,000, and the remainder difference may be negative before the two durations are
            // added.
            if (unit < DurationUnit.MILLISECONDS) {
                val unitsPerMillisecond = unit.toTimeUnit().convert(1L, TimeUnit.MILLISECONDS)
                val l3 = l / unitsPerMillisecond - l1 / unitsPerMillisecond
                val l4 = l % unitsPerMillisecond - l1 % unitsPerMillisecond
                return l3.toDuration(DurationUnit.MILLISECONDS) + l4.toDuration(unit)
            }
            // The wrapped result carries the opposite sign, so it is negated: MAX minus -1 wrapped
            // negative, and this returns positive infinity.
            return -durationSign(l2)
        }
        return l2.toDuration(unit)
    }

    fun roundToIntSafe(d: Double): Int {
        require(!d.isNaN()) { "Cannot round NaN value." }
        // Out-of-range doubles are clamped before rounding: 3.0e9 gives Int.MAX_VALUE and -3.0e9
        // gives Int.MIN_VALUE, which makes the toInt below lossless.
        if (d > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (d < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return Math.round(d).toInt()
    }

    fun copyReadOnlyMap(map: Map<*, *>): Map<*, *> {
        // An empty source gives the shared empty map and one entry gives a singletonMap. Larger
        // maps are copied into a LinkedHashMap, which keeps the iteration order; later changes to
        // the source are not seen, and the result rejects writes.
        return when (map.size) {
            0 -> emptyMap<Any, Any>()
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    fun <T> toReadOnlyList(list: ArrayList<T>): List<*> {
        // Lists follow the same rule: empty, singleton, or an unmodifiable copy that later changes
        // to the source do not reach.
        return when (list.size) {
            0 -> emptyList<Any>()
            1 -> Collections.singletonList(list.first())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
        // Identical references, including two nulls, compare equal. A null sorts before any
        // non-null value, and otherwise the first value's compareTo decides.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    fun isUnspecified(l: Long): Boolean {
        // Infix and binds tighter than ==, so this tests whether none of the mask's bits are set
        // in l.
        return l and 1095216660480L == 0L
    }

    fun requireSpecified(l: Long) {
        if (isUnspecified(l)) {
            throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
        }
    }

    fun packLongFloat(l: Long, f: Float): Long {
        // Masking to the low 32 bits stops sign extension: the bits of -1f form a negative Int,
        // and without the mask they would overwrite the high word.
        return l or (java.lang.Float.floatToIntBits(f).toLong() and 4294967295L)
    }

    fun spFromDouble(d: Double): Long {
        // The high word is 1L shl 32. The Double is narrowed to Float first, so precision beyond
        // Float is lost.
        return packLongFloat((1L shl 32), d.toFloat())
    }

    /**
     * Ints above 2^24 in magnitude may not convert to Float exactly.
     */
    fun spToTextUnit(i: Int): Long {
        return packLongFloat((1L shl 32), i.toFloat())
    }

    fun intsEqual(i: Int, i1: Int): Boolean {
        return i == i1
    }

    fun pxToDp(px: Int): Float {
        // The density comes from the system resources, not from a context. At density 3.0, 300 px
        // gives 100f.
        return px / Resources.getSystem().displayMetrics.density
    }

    @Throws(IOException::class)
    fun readFully(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        // The loop reads 8192 chars at a time until read returns -1. The reader is not closed
        // here, so the caller keeps ownership of it.
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    /**
     * Lowercase hex MD5 of the file, or an empty string if it is not a file or cannot be read.
     */
    fun computeFileMd5(file: File): String {
        // The result stays empty for anything that is not a regular file, such as a directory or a
        // missing path, and for any exception thrown below.
        var md5 = ""
        if (file.isFile) {
            val buffer = ByteArray(1024)
            val digest: MessageDigest
            var bis: BufferedInputStream? = null
            try {
                // Creating the digest sits inside the try, so a failure there also yields the
                // empty result.
                digest = MessageDigest.getInstance("MD5")
                bis = BufferedInputStream(FileInputStream(file))
                while (true) {
                    val read = bis.read(buffer, 0, 1024)
                    if (read == -1) {
                        break
                    }
                    digest.update(buffer, 0, read)
                }
                // The stream is closed here on success and in the catch on failure; an IOException
                // from the catch's close is ignored.
                bis.close()
            } catch (e: Exception) {
                try {
                    bis?.close()
                } catch (ignored: IOException) {
                }
                return md5
            }
            val bytes = digest.digest()
            if (bytes != null && bytes.isNotEmpty()) {
                val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
                val chars = CharArray(bytes.size * 2)
                var position = 0
                for (b in bytes) {
                    // The high nibble is written first. ushr plus the 0xf mask discards sign
                    // extension, so byte -1 gives "ff" and 10 gives "0a", and a 16-byte digest
                    // becomes 32 characters.
                    chars[position++] = hexDigits[(b.toInt() ushr 4) and 0xf]
                    chars[position++] = hexDigits[b.toInt() and 0xf]
                }
                md5 = String(chars)
            }
        }
        return md5
    }

    fun createOpenGraphParameters(shareOpenGraphContent: ShareOpenGraphContent): Bundle {
        val bundle = createBaseParameters(shareOpenGraphContent)
        // putNonEmptyString leaves the key out when the value is null or empty, so content without
        // an action gets no action_type.
        Utility.putNonEmptyString(bundle, "action_type", shareOpenGraphContent.action?.getString("og:type"))
        try {
            val ogJSON: JSONObject? =
                OpenGraphJson.removeNamespaces(OpenGraphJson.toJsonForWeb(shareOpenGraphContent), false)
            Utility.putNonEmptyString(bundle, "action_properties", ogJSON?.toString())
            return bundle
        } catch (e: JSONException) {
            // A JSONException is rethrown as a FacebookException with the original as its cause;
            // other exceptions propagate unchanged.
            throw FacebookException("Unable to serialize the ShareOpenGraphContent to JSON", e)
        }
    }

    fun createBaseParameters(shareContent: ShareContent<*, *>): Bundle {
        val bundle = Bundle()
        val hashtag = shareContent.shareHashtag
        // Only the hashtag is set, so content with no hashtag gives an empty bundle.
        Utility.putNonEmptyString(bundle, "hashtag", hashtag?.hashtag)
        return bundle
    }

    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }
}
