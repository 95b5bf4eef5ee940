/*
 * Routes many unrelated callback, factory and I/O interfaces through one class whose single
 * delegate field is cast, on each call, to whatever type that role expects. Which roles work
 * depends on what the constructor stored: the secondary constructors build the delegate from a
 * view, a context plus selector, an integer selector or a data producer, and each override assumes
 * its own type, so calling a role whose cast does not match throws ClassCastException. State lives
 * in the delegate rather than here. The two large methods are a synchronous HTTP client that
 * returns a response body, and a loader that parses JSON, gzip or zip content and promotes its
 * temp cache file.
 */
package app.bridge

import adcache.AdCache
import adcache.AdLoadTask

import ads.AdLoadListener
import ads.AdRequest

import adunits.LoadedAd

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.appcompat.widget.aaoaaoeea_2

import animation.CompositionFactory
import animation.CompositionResult

import api.ApiCallback
import api.ApiRequest
import api.ApiResponse

import async.Continuation2

import cache.LoaderCache

import com.bytedance.applog.log.IAppLogLogger
import com.bytedance.applog.log.LogUtils
import com.bytedance.applog.network.INetworkClient
import com.bytedance.applog.network.RangersHttpException
import com.cybelor.reels.EventTracker
import com.facebook.appevents.aaaeeeoaoa_2
import com.facebook.eaeeoaeo_2
import com.facebook.FacebookSdk
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.eaaoaoaooe_2
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import compat.WindowControllerImpl

import config.ConfigSource
import config.DefaultConfig

import core.EventParam
import core.ResultFailure
import core.UnitValue

import emoji.EmojiCallback
import emoji.EmojiFontConfig
import emoji.EmojiMetadata

import errors.HttpError

import flows.CollectorWrapper
import flows.DataCollector
import flows.DataFlow
import flows.UpstreamFlow

import functions.DataProducer

import imaging.DigestUpdater

import items.ItemProvider
import items.ProviderItem

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.jvm.internal.ooeoooee_2

import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

import loading.CachedLoader

import logging.DebugLog

import monitor.MonitorReporter

import network.EngineConfig
import network.HttpStatusException
import network.NetworkEngine
import network.RequestBeginFetcher
import network.RequestEndFetcher
import network.StreamUtils

import nodes.Node

import org.json.JSONObject

import outcome.Failures

import permission.PermissionCallback

import persistence.ReadErrorHandler
import persistence.ReadException

import resume.Resumable

import store.LocalStore

import suspension.SuspendState

import app.flow.MainActions

import vectors.GrowableArray

/**
 * Keeps a single delegate object; each implemented role casts it to the type it needs.
 */
class MultiAdapter(@JvmField var delegate: Any?) :
    AdLoadListener,
    ItemProvider,
    PermissionCallback,
    aaoaaoeea_2,
    ReadErrorHandler,
    ApiCallback,
    BannerAdListener,
    EmojiCallback,
    eaaoaoaooe_2,
    DataFlow,
    LoaderFactory,
    ConfigSource,
    DigestUpdater,
    INetworkClient {

    /**
     * Hands the read failure to the delegate as a DataProducer and returns whatever it yields; the
     * DataProducer constructor stores such a delegate.
     */
    override fun handleError(error: ReadException): Any? {
        return ((this.delegate as ooeoooee_2) as DataProducer).invoke(error)
    }

    /**
     * Ignores the registry and wraps the delegate LoaderCache, so every loader created from one
     * adapter shares the same cache; the int constructor with 18 stores such a cache.
     */
    override fun createSession(registry: LoaderRegistry): Loader {
        return CachedLoader(this.delegate as LoaderCache)
    }

    /**
     * Completes the suspended caller held as the delegate Resumable: a successful raw response
     * resumes it with the body, otherwise with a failure wrapping an HttpError built from the
     * whole response, so HTTP errors reach the caller as failures instead of as an error body.
     */
    override fun onResponse(
        call: ApiRequest,
        response: ApiResponse
    ) {
        val successful = response.raw.isSuccessful()
        val continuation = this.delegate as Resumable
        if (successful) {
            continuation.resumeWith(response.body)
        } else {
            continuation.resumeWith(Failures.create(HttpError(response)))
        }
    }

    /**
     * Runs the delegate action first, then records a decline event; onGranted does the same with
     * "allowed", so both outcomes continue the same flow and differ only in the tracked state.
     */
    override fun onDenied(list: ArrayList<*>) {
        (this.delegate as MainActions).invoke()
        EventTracker.INSTANCE.track(
            "phone_notify_click",
            EventParam("phone_notify_state", "decline")
        )
    }

    /**
     * Forwards the bundle and event name to the delegate only when the static check below passes;
     * otherwise the event is dropped without any log. trackEvent has the same body.
     */
    fun logEvent(bundle: Bundle?, eventName: String?) {
        val behaviors = FacebookSdk.aaaeaoeo
        if (eaeeoaeo_2.eeeoooa()) {
            (this.delegate as aaaeeeoaoa_2).eaoaa(bundle, eventName)
        }
    }

    /**
     * The list and the allGranted flag are ignored, so a partial grant is tracked as allowed.
     */
    override fun onGranted(list: ArrayList<*>, allGranted: Boolean) {
        (this.delegate as MainActions).invoke()
        EventTracker.INSTANCE.track(
            "phone_notify_click",
            EventParam("phone_notify_state", "allowed")
        )
    }

    /**
     * Compares the start..end slice of source with the delegate string. On a match it keeps the
     * low two bits of dest.flags, clears the rest and sets the bit of value 4, so flags 0b1011
     * become 0b0111, and returns false; any other text returns true and leaves dest untouched.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: EmojiMetadata
    ): Boolean {
        val text = source.subSequence(start, end)
        val delegateStr = this.delegate as String
        if (TextUtils.equals(text, delegateStr)) {
            dest.flags = dest.flags and 3 or 4
            return false
        }
        return true
    }

    /**
     * Wraps the collector and passes it to the delegate upstream flow. The COROUTINE_SUSPENDED
     * marker is returned unchanged so the caller suspends; any other result means collection
     * finished and is replaced by Unit.
     */
    override fun collect(
        collector: DataCollector,
        flowCtx: Continuation2
    ): Any? {
        val channelA = CollectorWrapper(collector, 6)
        val feed: Any? = (this.delegate as UpstreamFlow).collect(channelA, flowCtx)
        return if (feed === SuspendState.COROUTINE_SUSPENDED) {
            feed
        } else UnitValue.INSTANCE
    }

    /**
     * Failures with no response resume the same delegate continuation with a failure wrapping the
     * throwable, mirroring the error branch of onResponse.
     */
    override fun onFailure(call: ApiRequest, throwable: Throwable) {
        val failure: ResultFailure = Failures.create(throwable)
        (this.delegate as Resumable).resumeWith(failure)
    }

    /**
     * Feeds the salt and then the eight big-endian bytes of data into the digest; data must be a
     * Long. The delegate buffer is shared, so the lock stops concurrent callers from overwriting
     * it between putLong and array.
     */
    override fun updateDigest(
        salt: ByteArray,
        data: Any?,
        digest: MessageDigest
    ) {
        val onlineTime = data as Long
        digest.update(salt)
        val buffer = this.delegate as ByteBuffer
        synchronized(buffer) {
            // Rewinding is required: without it the second call would write past the 8-byte buffer
            // the int constructor's default allocates and throw BufferOverflowException.
            buffer.position(0)
            digest.update(buffer.putLong(onlineTime).array())
        }
    }

    /**
     * Picks the parser from the content type first and the URL path second: zip types or a .lottie
     * path use the zip parser, gzip types or a .tgs path a gzip-wrapped JSON parser, anything else
     * plain JSON. With a cacheKey the stream is first written to a temp file through the delegate
     * SharedAdapter and parsed from that file; without one it is parsed directly and nothing is
     * cached.
     */
    @Throws(IOException::class)
    fun fromInputStream(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        // A missing content type counts as JSON, so only the URL suffix can then select zip or
        // gzip.
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val isZip = type.contains("application/zip")
        val cache = this.delegate as SharedAdapter
        val format: CacheFormat
        val result: CompositionResult
        // The query string is cut off before the suffix check, so a path like anim.lottie?v=2
        // still takes the zip branch.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.trace()
                format = CacheFormat.JSON
                result = if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    CompositionFactory.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    CompositionFactory.fromJsonStream(stream, null)
                }
            } else {
                DebugLog.trace()
                format = CacheFormat.GZIP
                result = if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    CompositionFactory.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    CompositionFactory.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLog.trace()
            format = CacheFormat.ZIP
            result = if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, format)
                CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                CompositionFactory.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is renamed only when parsing produced a value; on a parse failure it keeps
        // its temp name. The final path is the temp path with ".temp" removed, and a failed rename
        // is only logged while the parsed result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = SharedAdapter.cacheFileName(url, format, true)
            val file = File(cache.cacheDirectory(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.trace()
            if (!renamed) {
                DebugLog.warning(
                    "Unable to rename cache file " + file.absolutePath + " to "
                            + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * Returns how far [position] moved by [delta] passes [limit]; zero when it stays on its side.
     */
    fun overflow(delta: Float, position: Float, limit: Float): Float {
        // Example: position 8, limit 10, delta 5 gives target 13 and excess 3, smaller than 5, so
        // 3 is returned; from position 12 the excess is 7, larger than 5, so the whole delta 5 is
        // returned.
        var result = delta
        val target = position + delta
        // Zero is returned when a non-negative move ends at or below the limit, or a negative move
        // ends above it.
        if (delta >= 0.0f && target <= limit || delta < 0.0f && target > limit) {
            result = 0.0f
        } else {
            val abs = Math.abs(delta)
            val excess = target - limit
            // The result never exceeds the move itself in size: the excess is returned only when
            // its magnitude is at most |delta|, otherwise delta is.
            if (!(abs < Math.abs(excess))) {
                result = excess
            }
        }
        return result
    }

    fun trackEvent(bundle: Bundle?, eventName: String?) {
        val behaviors = FacebookSdk.aaaeaoeo
        if (eaeeoaeo_2.eeeoooa()) {
            (this.delegate as aaaeeeoaoa_2).eaoaa(bundle, eventName)
        }
    }

    /**
     * Valid only when the delegate is a LocalStore, which the int constructor stores for 28.
     */
    fun getStore(): LocalStore {
        return this.delegate as LocalStore
    }

    /**
     * Sends one synchronous GET (method 0) or POST (method 1) using the delegate NetworkEngine's
     * config, and returns a body only for status 200. A non-zero responseType returns raw,
     * gunzipped if needed, bytes; zero parses the text as JSON, adds the Set-Cookie header under
     * that key and re-encodes it as UTF-8. Begin and end events share one random logId so they can
     * be paired.
     */
    @Throws(RangersHttpException::class)
    override fun execute(
        method: Byte,
        url: String,
        d: JSONObject?,
        headers: Map<String, String>?,
        responseType: Byte,
        hasCompress: Boolean,
        timeoutInt: Int
    ): ByteArray? {
        val controller: NetworkEngine = this.delegate as NetworkEngine
        controller.config.logger.debug(11, "Start request http url: {}", url)
        val config: EngineConfig = controller.config
        val logger: IAppLogLogger = config.logger
        // start is monotonic time for the duration reported to the monitor; now is wall-clock time
        // for the begin event.
        val start = SystemClock.elapsedRealtime()
        val now = System.currentTimeMillis()
        val logId: String = UUID.randomUUID().toString()
        var body = ByteArray(0)
        var bodyO2: DataOutputStream? = null
        var conn: HttpURLConnection? = null
        var bodyStream2: ByteArrayOutputStream? = null
        var bodyStream: InputStream? = null
        var reader: BufferedReader? = null
        try {
            val URL = URL(url)
            val connection = URL.openConnection() as HttpURLConnection
            conn = connection
            // Zero or negative keeps the connection's default timeouts; a positive value sets both
            // connect and read timeouts.
            if (timeoutInt > 0) {
                connection.connectTimeout = timeoutInt
                connection.readTimeout = timeoutInt
            }
            if (method.toInt() == 0) {
                connection.doOutput = false
                connection.requestMethod = "GET"
            } else if (method.toInt() == 1) {
                connection.doOutput = true
                connection.requestMethod = "POST"
            } else {
                logger.warn(11, "Unknown method")
                // Any other method byte returns null before any begin or end event is sent.
                return null
            }
            // Headers with an empty key or value are logged and not sent.
            if (headers != null && !headers.isEmpty()) {
                for (header in headers.entries) {
                    if (!TextUtils.isEmpty(header.key) &&
                        !TextUtils.isEmpty(header.value)
                    ) {
                        connection.addRequestProperty(header.key, header.value)
                    } else {
                        logger.error(11, "Header key is empty")
                    }
                }
            }
            // Asking for gzip is why both response branches check contentEncoding before reading.
            connection.setRequestProperty("Accept-Encoding", "gzip")
            LogUtils.sendJsonFetcher(
                "do_request_begin",
                RequestBeginFetcher(
                    controller,
                    connection,
                    logId,
                    url,
                    d,
                    method,
                    now
                )
            )
            var bodyBt: ByteArray? = null
            // A null body, or one that encodes to nothing, opens no output stream, so such a POST
            // sends no body.
            if (d != null) {
                val dStr = d.toString()
                bodyBt = if (hasCompress) {
                    controller.compressor.compress(dStr)
                } else {
                    dStr.toByteArray(charset("UTF-8"))
                }
            }
            if (bodyBt != null && bodyBt.isNotEmpty()) {
                bodyO2 = DataOutputStream(connection.outputStream)
                bodyO2.write(bodyBt)
                bodyO2.flush()
            }
            // Reading responseCode sends the request and blocks until the status line arrives.
            val responseCode = connection.responseCode
            val reportTime = System.currentTimeMillis()
            logger.debug(
                11,
                "http response:{} message:{}",
                responseCode,
                connection.responseMessage
            )
            MonitorReporter.reportResponse(
                config.monitor,
                URL,
                start,
                responseCode,
                connection.responseMessage
            )
            if (responseCode == 200) {
                if (responseType.toInt() != 0) {
                    var input = connection.inputStream
                    if ("gzip".equals(
                            connection.contentEncoding,
                            ignoreCase = true
                        )
                    ) {
                        input = GZIPInputStream(input)
                    }
                    bodyStream = input
                    val output = ByteArrayOutputStream()
                    bodyStream2 = output
                    val buf = ByteArray(1024)
                    while (true) {
                        val length: Int = input.read(buf)
                        if (length == -1) {
                            break
                        }
                        output.write(buf, 0, length)
                    }
                    body = output.toByteArray()
                    logger.debug(11, "http responseBody byte length: {}", body.size)
                } else if ((connection.contentLength.toLong() < 10240L)) {
                    val textStream = connection.inputStream
                    reader = if ("gzip".equals(
                            connection.contentEncoding,
                            ignoreCase = true
                        )
                    ) {
                        BufferedReader(InputStreamReader(GZIPInputStream(textStream)))
                    } else {
                        BufferedReader(InputStreamReader(textStream))
                    }
                    val builder = StringBuilder(textStream.available())
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                        builder.append("\n")
                    }
                    logger.debug(11, "http responseBody: {}", builder.toString())
                    // A body that is not JSON throws here; the catch below logs it without
                    // rethrowing, so the method then returns the empty body.
                    val joRet = JSONObject(builder.toString())
                    joRet.put("Set-Cookie", connection.getHeaderField("Set-Cookie"))
                    body = joRet.toString().toByteArray(charset("UTF-8"))
                } else {
                    logger.error(11, "contentLength large than max")
                }
                LogUtils.sendJsonFetcher(
                    "do_request_end",
                    RequestEndFetcher(
                        controller,
                        logId,
                        responseCode,
                        body,
                        null as String?,
                        reportTime,
                        connection
                    )
                )
                // Streams are closed here too because this return bypasses the finally that only
                // guards the catch block.
                StreamUtils.closeQuietly(bodyO2)
                StreamUtils.closeQuietly(reader)
                StreamUtils.closeQuietly(bodyStream)
                StreamUtils.closeQuietly(bodyStream2)
                return body
            }
            val message = connection.responseMessage
            LogUtils.sendJsonFetcher(
                "do_request_end",
                RequestEndFetcher(
                    controller,
                    logId,
                    responseCode,
                    null,
                    message,
                    reportTime,
                    connection
                )
            )
            // Every status other than 200 ends here: the end event carries the message instead of
            // a body, and the catch rethrows this exception unchanged after logging it.
            throw RangersHttpException(responseCode, connection.responseMessage)
        } catch (e: Throwable) {
            // HTTP status errors pass through; other failures are reported and only timeouts rethrown
            try {
                logger.error(11, "Send request failed", e)
                if (e is RangersHttpException) {
                    throw e
                }
                val message = e.message
                val endTime = System.currentTimeMillis()
                LogUtils.sendJsonFetcher(
                    "do_request_end",
                    RequestEndFetcher(
                        controller, logId, -1,
                        null, message, endTime, conn
                    )
                )
                // Only a socket timeout is converted, to HttpStatusException 408; other failures
                // are reported with code -1 and the method returns normally.
                if (e is SocketTimeoutException) {
                    throw HttpStatusException(408, "Request timeout")
                }
            } finally {
                StreamUtils.closeQuietly(bodyO2)
                StreamUtils.closeQuietly(reader)
                StreamUtils.closeQuietly(bodyStream)
                StreamUtils.closeQuietly(bodyStream2)
            }
        }
        // Reached only after a failure that was not rethrown; body is empty unless the failure
        // came after it was filled.
        return body
    }

    /**
     * Ignores index and returns the delegate for every position.
     */
    override fun get(index: Int): ProviderItem {
        return this.delegate as ProviderItem
    }

    /**
     * Returns the adapter itself, not the delegate.
     */
    override fun getResult(): Any? {
        return this
    }

    /**
     * Each of these callbacks gets the listener object from the static accessor for the delegate
     * adapter and does nothing when it is null; a click is reported as both clicked and opened.
     */
    override fun onAdClicked(baseAd: BaseAd) {
        val adapter: VungleInterstitialAdapter = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.aoeeoeaoea(adapter) != null) {
            VungleInterstitialAdapter.aoeeoeaoea(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.aoeeoeaoea(adapter).onAdOpened(adapter)
        }
    }

    /**
     * End, impression and start events are ignored.
     */
    override fun onAdEnd(baseAd: BaseAd) {}

    /**
     * The converted error is always logged, then forwarded only when the listener object is
     * present.
     */
    override fun onAdFailedToLoad(baseAd: BaseAd, vungleError: VungleError) {
        val adError: AdError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter: VungleInterstitialAdapter = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.aoeeoeaoea(adapter) != null) {
            VungleInterstitialAdapter.aoeeoeaoea(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * Play failures are logged but not forwarded.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, vungleError: VungleError) {
        val adError: AdError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {}

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter: VungleInterstitialAdapter = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.aoeeoeaoea(adapter) != null) {
            VungleInterstitialAdapter.aoeeoeaoea(adapter).onAdLeftApplication(adapter)
        }
    }

    /**
     * Stores the loaded ad in the owner cache's entries under the request's key; the delegate must
     * be an AdLoadTask whose owner, request and loadedAd have the cast types.
     */
    override fun onAdLoaded() {
        (delegate as AdLoadTask).let { def ->
            (def.owner as AdCache).entries.put(
                (def.request as AdRequest).key,
                def.loadedAd as LoadedAd
            )
        }
    }

    override fun onAdStart(baseAd: BaseAd) {}

    /**
     * Lets a DataProducer serve as the delegate for handleError.
     */
    constructor(produceNewData: DataProducer) : this(produceNewData as ooeoooee_2)

    /**
     * Selector 22 stores an EmojiFontConfig; any other value stores the context-built object that
     * logEvent and trackEvent cast to.
     */
    constructor(context: Context, i: Int) : this(
        when (i) {
            22 -> EmojiFontConfig(context, 0.toByte())
            else -> aaaeeeoaoa_2(context, null)
        }
    )

    /**
     * Unlike the no-argument onAdLoaded, this overload forwards to the listener object instead of
     * filling a cache.
     */
    override fun onAdLoaded(baseAd: BaseAd) {
        val ad: VungleInterstitialAdapter = this.delegate as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.aoeeoeaoea(ad) != null) {
            VungleInterstitialAdapter.aoeeoeaoea(ad).onAdLoaded(ad)
        }
    }

    /**
     * On API 30 and above the delegate is a WindowControllerImpl whose view is assigned again
     * after construction; below that it is a SharedAdapter built from the same view.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = WindowControllerImpl(view, 5)
            controller.view = view
            controller
        } else {
            SharedAdapter(view, 5)
        }
    )

    /**
     * Maps each selector to a new delegate: 5 a ConcurrentHashMap, 13 the named shared preferences
     * in private mode, 18 a LoaderCache for createSession, 21 the DefaultConfig default, 25 a
     * GrowableArray with 16 empty slots, 28 a LocalStore; any other value an 8-byte ByteBuffer,
     * the size updateDigest relies on.
     */
    constructor(i: Int) : this(
        when (i) {
            5 -> ConcurrentHashMap<Any, Any>()
            13 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            18 -> LoaderCache()
            21 -> {
                val instance = DefaultConfig.INSTANCE
                DefaultConfig.DEFAULT
            }
            25 -> GrowableArray(arrayOfNulls<Node>(16))
            28 -> LocalStore()
            else -> ByteBuffer.allocate(8)
        }
    )

    /**
     * With a null delegate, every method that casts it throws when called.
     */
    constructor() : this(null)
}
