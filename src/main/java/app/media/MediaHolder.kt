/*
 * MediaHolder plays several unrelated roles, chosen by the constructor that sets kind and by what
 * it stores in the three untyped slots source, buffer and target. As an image reader it keeps a
 * rewindable stream in source, header parsers in target and an array pool in buffer, and rewinds
 * the stream before each decode or header query. As a keyframe curve it keeps float values in
 * source, sorted times in buffer and accumulated totals in target, which interpolate and
 * computeSine read and insertKeyframe grows. As a node stack it uses buffer as a list and target
 * as the current node. Each method casts the slots to the types its role expects, so a method
 * called on a holder built for another role throws at its first cast.
 */
package app.media

import app.compose.callbacks.MultiCaseLambda
import app.events.RoomAdapter
import app.events.RoomStatement
import app.plugins.HttpClient
import app.util.TaggedHolder

import bitmap.BitmapResource
import bitmap.ImageReader
import bitmap.RecyclableBufferedInputStream

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.compose.ui.node.LayoutNode

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.InputStreamRewinder
import com.cybelor.reels.model.room.ReelDatabase_Impl
import com.facebook.FacebookException
import com.facebook.internal.aaaeaoaaee_2
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.moloco.sdk.internal.error.aooaooee_2
import com.moloco.sdk.internal.services.oeee_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eaoaa_2

import engine.Resource

import failure.Failures

import gif.GifDrawable

import http.HttpMethod

import imageheader.ImageHeaderParserUtils

import java.io.IOException
import java.util.Arrays

import kotlin.math.PI
import kotlin.math.sin

import options.Options

import org.json.JSONException
import org.json.JSONObject

import pool.ArrayPool
import pool.BitmapPool

import request.HttpRequestBuilder

import requestconfig.RequestConfig

import statement.HttpStatement

import support.Preconditions
import support.WrappedInputStream

import transcode.GifBytesTranscoder
import transcode.ResourceTranscoder

class MediaHolder: ImageReader, aaaeaoaaee_2, ResourceTranscoder {
    /**
     * Fixed by each constructor; toString reads it, and only the value 6 changes its output.
     */
    @JvmField
    val kind: Int

    @JvmField
    var source: Any? = null

    @JvmField
    var buffer: Any? = null

    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; source, buffer and target stay null until they are assigned elsewhere.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(
        source: Any?,
        buffer: Any?,
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind

        this.source = source

        this.buffer = buffer

        this.target = target
    }

    /**
     * Stores the services and the client in that slot order; loadImage later reads the client back
     * from target.
     */
    constructor(connectivityService: oeee_2, errorReportingService: aooaooee_2, httpClient: HttpClient) {
        this.kind = 5

        this.source = connectivityService
        this.buffer = errorReportingService
        this.target = httpClient
    }

    /**
     * The adapter and the statement are both bound to the same database that source holds.
     */
    constructor(database: ReelDatabase_Impl) {
        this.kind = 0

        this.source = database
        this.buffer = RoomAdapter(database, 7)
        this.target = RoomStatement(database, 18)
    }

    /**
     * Both checks run before the stream is wrapped, so a null pool or parser list throws before
     * source is set; the rewinder gets the same pool that the header queries later pass on.
     */
    constructor(streamSource: WrappedInputStream?, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        this.kind = 2

        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.buffer = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.target = parsers

        this.source = InputStreamRewinder(streamSource, arrayPool)
    }

    /**
     * The node starts as both the root in source and the current entry in target, with an empty
     * stack in buffer.
     */
    constructor(node: LayoutNode) {
        this.kind = 10

        this.source = node
        this.buffer = ArrayList<Any?>()
        this.target = node
    }

    /**
     * target stays null here.
     */
    constructor() {
        this.kind = 3

        this.source = emptyList<Any>()
        this.buffer = emptyList<Any>()
    }

    /**
     * Rewinds the shared buffered stream to its mark before decoding, so a decode that follows a
     * header query starts from the same bytes.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val data = source as InputStreamRewinder

        val buffer = data.eaaeaaa as RecyclableBufferedInputStream

        buffer.reset()

        return BitmapFactory.decodeStream(buffer, null, options)
    }

    fun interpolate(double: Double): Double {
        var position = double
        // Clamping keeps the search inside the curve: -0.3 becomes 0.0 and 1.7 becomes 1.0.
        if (position < 0) {
            position = 0.0
        } else if (position > 1) {
            position = 1.0
        }

        val searchInt =
            Arrays.binarySearch(
                buffer as DoubleArray,
                position,
            )

        // An exact hit returns at once: index 0 gives 0.0 and any later exact match gives 1.0,
        // without reading the values.
        if (searchInt > 0) {
            return 1.0
        } else if (searchInt == 0) {
            return 0.0
        }

        // A miss returns -(insertion point) - 1, so index is the insertion point plus 1; with
        // times [0.0, 0.5, 1.0] and position 0.25 the search gives -2, so prev is 1 and pprev is
        // 0, the keyframes on either side.
        val index = -searchInt
        val prev = index - 1
        val pprev = index - 2

        val prevVal = (source as FloatArray)[prev]
        val prevTime: Double = (buffer as DoubleArray)[prev]

        val ppVal = (source as FloatArray)[pprev]
        val ppTime = (buffer as DoubleArray)[pprev]

        // Slope of the value between the two surrounding keyframes.
        val deltaTime = prevTime - ppTime
        val delta: Double = (prevVal - ppVal) / deltaTime

        // Integral of the linearly varying value from ppTime to position, added to the stored
        // total at pprev; with ppTime 0, ppVal 1, delta 0 and target[0] 0, position 0.25 gives
        // 0.25.
        val pos =
            ((delta * (position * position - ppTime * ppTime)) / 2) +
                (((position - ppTime) * (ppVal - ppTime * delta)) + (target as DoubleArray)[pprev])

        return pos
    }

    /**
     * Reports the exception message through the handler's login client as a result labelled
     * "Caught exception".
     */
    override fun aeeaao(error: FacebookException?) {
        val handler: LoginMethodHandler = source as GetTokenLoginMethodHandler

        handler.eaoaa().eeeoooa(
            LoginClient.Result.aooaooee(handler.eaoaa().eoaoeaae_2, "Caught exception", error?.message, null),
        )
    }

    fun getCurrent(): Any? {
        return target
    }

    /**
     * Drops every saved entry and makes the root node current again before calling oeee on it.
     */
    fun resetState() {
        (buffer as MutableList<*>).clear()

        target = source as LayoutNode

        (source as LayoutNode).oeee()
    }

    /**
     * The type of the resource's drawable selects the path; a null drawable or any other drawable
     * type falls through to null.
     */
    override fun transform(resource: Resource, transformation: Options?): Resource? {
        val drawable = resource.get() as Drawable?

        if (drawable is BitmapDrawable) {
            // The bitmap is wrapped with the pool held in source before it goes to the
            // TaggedHolder in buffer.
            val resource =
                BitmapResource.obtain(
                    drawable.bitmap,
                    source as BitmapPool?,
                )

            return (buffer as TaggedHolder).compressBitmap(resource, transformation)
        } else if (drawable is GifDrawable) {
            return (target as GifBytesTranscoder).transform(resource, transformation)
        }

        return null
    }

    /**
     * The stream is locked while markLimit is raised to the full buffer size, so later reset calls
     * in this class can rewind to the mark.
     */
    override fun markCompleted() {
        val data = source as InputStreamRewinder

        val buffer = data.eaaeaaa as RecyclableBufferedInputStream

        synchronized(buffer) {
            buffer.markLimit = buffer.buf.size
        }
    }

    /**
     * Reads the node's listener and skips the call when it is null.
     */
    fun endApplyChanges() {
        val onEndApplyChangesListener = (source as LayoutNode).ooaaoo

        onEndApplyChangesListener?.onEndApplyChanges()
    }

    /**
     * Same rewind-then-read pattern as decodeBitmap, passing the parser list from target and the
     * pool from buffer.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val data = source as InputStreamRewinder
        val buffer = data.eaaeaaa as RecyclableBufferedInputStream

        buffer.reset()

        return ImageHeaderParserUtils.getOrientation(
            target as ArrayList<*>?,
            buffer,
            this.buffer as ArrayPool?,
        )
    }

    /**
     * Like getImageOrientation, but asks the parsers for the image type.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType? {
        val data = source as InputStreamRewinder
        val buffer = data.eaaeaaa as RecyclableBufferedInputStream

        buffer.reset()

        return ImageHeaderParserUtils.getType(
            target as ArrayList<*>?,
            buffer,
            this.buffer as ArrayPool?,
        )
    }

    /**
     * The user id is stored in the bundle before the handler continues with the request held in
     * target; a null json stores a null id, while a missing "id" key throws JSONException,
     * reported the same way as in aeeaao.
     */
    override fun eeeoooa(json: JSONObject?) {
        val bundle = buffer as Bundle
        val handler = source as GetTokenLoginMethodHandler

        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", json?.getString("id"))

            handler.aoeaeoaae(target as LoginClient.Request?, bundle)
        } catch (exception: JSONException) {
            handler.eaoaa().eeeoooa(
                LoginClient.Result.aooaooee(handler.eaoaa().eoaoeaae_2, "Caught exception", exception.message, null),
            )
        }
    }

    /**
     * The current target is saved on the stack before it is replaced, so pop can restore it; the
     * first push after construction saves the root node.
     */
    fun push(value: Any?) {
        (buffer as MutableList<Any?>).add(target)

        target = value
    }

    fun insertKeyframe(
        time: Double,
        value: Float,
    ) {
        // New length, one more than the current number of values.
        val duration = (source as FloatArray).size + 1
        // For a time not yet present, the negative search result becomes its insertion point: for
        // times [0.0, 1.0] and time 0.5 the search gives -2 and index becomes 1. An existing time
        // keeps its own index.
        var index = Arrays.binarySearch(buffer as DoubleArray, time)
        if (index < 0) {
            index = -index - 1
        }

        // Both arrays grow by one slot; target becomes a zero-filled array of the new length, so
        // interpolate reads zero totals until it is filled again.
        buffer = Arrays.copyOf(buffer as DoubleArray, duration)
        source = Arrays.copyOf(source as FloatArray, duration)
        target = DoubleArray(duration)

        // Shifts the times from index one place right; with length 3 and index 1 this moves one
        // element, freeing slot 1 for the new time.
        System.arraycopy(
            buffer as DoubleArray,
            index,
            buffer as DoubleArray,
            index + 1,
            duration - index - 1,
        )

        (buffer as DoubleArray)[index] = time
        (source as FloatArray)[index] = value
    }

    /**
     * An empty stack raises through Failures and then throws NullPointerException, leaving target
     * unchanged.
     */
    fun pop() {
        val stack = buffer as MutableList<Any?>

        if (stack.isEmpty()) {
            Failures.raise("empty stack")

            throw NullPointerException()
        } else {
            target = stack.removeAt(stack.size - 1)
        }
    }

    /**
     * The curve value acts as a phase in cycles, shifted by w; an interpolated 0.25 with w of 0
     * gives sin(π/2) = 1.0.
     */
    fun computeSine(
        x: Double,
        w: Double,
    ): Double {
        return sin(2 * PI * (interpolate(x) + w))
    }

    companion object {
        // Builds a GET request for the url and executes it with the holder's HTTP client.
        @JvmStatic
        fun loadImage(
            mediaHolderType: MediaHolder,
            url: String,
            callback: eaoaa_2,
        ): Any? {
            val builder = HttpRequestBuilder()
            com.bumptech.glide.eaaooaoeo_2.oaeeoo(builder, url)
            RequestConfig.configure(builder, MultiCaseLambda(mediaHolderType, 29))
            builder.setMethod(HttpMethod.GET)
            // The client is read from target, so the holder passed in must keep an HttpClient
            // there, as the three-service constructor does.
            return HttpStatement(builder, mediaHolderType.target as HttpClient?).execute(callback)
        }
    }

    override fun toString(): String {
        // Only kind 6 prints the curve, showing the times from buffer and the values from source;
        // other kinds use the default object text.
        return when (kind) {
            6 -> "pos =" + Arrays.toString(buffer as DoubleArray) + " period=" +
                    Arrays.toString(source as FloatArray)

            else -> super.toString()
        }
    }
}
