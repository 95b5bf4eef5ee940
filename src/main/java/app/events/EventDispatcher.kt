/*
 * Stores two untyped slots, first and second, and implements many unrelated callback interfaces.
 * Each constructor fills the slots for one role, and each method casts them to the types it needs,
 * so calling a method whose casts don't match the slots throws ClassCastException. saveEvents
 * writes a batch of events into database tables inside one transaction, asking acceptEvent and
 * dispatchToHandler whether the handler denies each event, and then notifies observers. fillPath
 * splits path data into command and number tokens, feeds them to applySegment, and caches the
 * built Path in second. transformToWindow builds a view-to-window matrix by recursing up the
 * parent chain, and the other methods adapt results for JSON conversion, serializer lookup,
 * permission callbacks, emoji spans, share attachments and ad icon loading.
 */
package app.events

import layout.MatrixMath
import layout.MatrixToWindowCalculator

import serialization.CachedSerializer
import serialization.SerializerCache

import coroutines.ContextSwitch
import coroutines.Dispatching

import resource.DrawableResource

import geometry.PathPoint

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewParent

import flow.MappingCollector
import flow.SharedStream
import flow.Stream
import flow.StreamCollector

import emoji.EmojiGlyph
import emoji.GlyphCallback
import emoji.GlyphSpan
import emoji.SpanBuilder

import com.bytedance.applog.InitConfig
import com.bytedance.applog.event.EventPolicy
import com.bytedance.applog.event.EventType
import com.bytedance.applog.event.IEventHandler
import com.bytedance.applog.log.LogUtils
import com.cybelor.reels.Analytics
import com.cybelor.reels.activity.MainActivity
import com.facebook.internal.eaao_2
import com.facebook.login.eeaaaaae_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareMedia
import com.google.common.base.Preconditions
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.moloco.sdk.internal.MolocoLogger

import callbacks.Action

import options.DecodeOptions

import decoding.HeaderSizeListener

import java.io.IOException
import java.io.Reader
import java.util.StringTokenizer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import rpc.CallState
import rpc.MethodDefinition
import rpc.StateListener

import graphics.MatrixArrays
import graphics.MatrixConversions

import share.AttachmentFactory

import core.BaseEvent
import core.ClickEvent
import core.CountMetric
import core.CoreUtils
import core.CustomEvent
import core.Engine
import core.EventDatabaseHelper
import core.LaunchEvent
import core.LegacyEvent
import core.PageEvent
import core.ShareParameters
import core.TraceEvent

import network.BodyConverter
import contracts.Capability
import result.ResultCallback
import result.ResultLauncher
import permission.PermissionCallback
import permission.PermissionLists
import activity.ActionCallback
import activity.LauncherHolder
import tracking.KeyValue
import http.ResponseContent
import metrics.SavedCountMetric
import monitoring.MonitorReporter
import svg.PathCommands
import transport.PendingState
import functions.UnaryFunction

import org.json.JSONObject

/**
 * Which interface methods can run depends on the constructor used, because every override reads
 * first and second through unchecked casts.
 */
class EventDispatcher :
    MatrixToWindowCalculator,
    SerializerCache,
    BodyConverter,
    Capability,
    StateListener,
    GlyphCallback,
    ResultCallback,
    Stream,
    PermissionCallback,
    eaao_2,
    com.facebook.internal.ooeoooee_2 {

    /**
     * Depending on the role, first holds an Engine, Gson, an Action, a UUID, a float scratch
     * matrix, path data, a SpanBuilder or a serializer factory. Each method casts it to the type
     * it expects.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second stays null after the path-data and no-arg constructors until fillPath stores the
     * parsed Path here. The factory constructor puts the serializer cache map here.
     */
    @JvmField
    var second: Any? = null

    /**
     * This is the general pairing used by most roles, for example (Engine, EventDatabaseHelper)
     * for saveEvents or (Gson, TypeAdapter) for convert.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    // Same pair as the two-argument constructor, stored in swapped order.
    constructor(first: Any?, second: Any?, swapped: Boolean) {
        this.second = first
        this.first = second
    }

    // Commas in the path data are treated like spaces.
    constructor(pathData: String) {
        // Second stays null, so the first fillPath call parses this string and later calls reuse
        // the cache. For example, "M1,2L3,4" is stored as "M1 2L3 4".
        first = if (pathData.contains(",")) pathData.replace(",", " ") else pathData
    }

    constructor() {
        first = HashMap<Any?, Any?>()
        second = null
    }

    constructor(factory: UnaryFunction) {
        first = factory
        // On a cache miss, serializerFor calls this factory. The concurrent map lets callers on
        // several threads share entries without external locking.
        second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Both slots stay null, and variant is not stored.
     */
    constructor(variant: Int)

    /**
     * Expects a Pair of an Int and an Intent, which is handed to the callback manager. After that,
     * the launcher held by first is unregistered.
     */
    override fun onActivityResult(result: Any?) {
        val pair = result as Pair<*, *>
        ((second as CallbackRegistration).callbackManager as com.facebook.internal.aoeeoeaoea_2)
            .aaaeaoeo(
                com.bytedance.sdk.openadsdk.AXM.aaaeaoeo_2.aaaeaoeo(1), pair.first as Int,
                pair.second as Intent
            )
        // Nulling holder.launcher after unregistering makes a later result find null and skip the
        // unregister step.
        val holder = first as LauncherHolder
        val launcher = holder.launcher as ResultLauncher?
        if (launcher != null) {
            launcher.unregister()
            holder.launcher = null
        }
    }

    /**
     * Only events stored in the eventv3 table reach observer.onEventV3, and a null params string
     * is passed as a null JSONObject. Any exception, such as invalid params JSON or an item that
     * is not a BaseEvent, stops the remaining items and is only logged.
     */
    fun notifyEventV3(list: List<*>) {
        val engine = first as Engine
        try {
            for (item in list) {
                val event = item as BaseEvent
                if ("eventv3" == event.tableName()) {
                    val customEvent = event as CustomEvent
                    val observer = engine.instance.observer
                    val eventName = customEvent.eventName
                    val paramsJson = customEvent.paramsJson
                    observer.onEventV3(eventName, if (paramsJson != null) JSONObject(paramsJson) else null)
                }
            }
        } catch (e: Throwable) {
            engine.instance.logger.debug(5, "Notify event observer failed", e)
        }
    }

    /**
     * Tracks the decline and a new show event, then builds a fresh request for the activity in
     * second. The request asks again with the same Action wrapped in an ActionCallback.
     */
    override fun onDenied(permissions: ArrayList<*>?) {
        val analytics = Analytics.instance
        analytics.track("phone_notify_click", KeyValue("phone_notify_state", "decline"))
        analytics.track("phone_notify_show", KeyValue("page_name", "find_page"))
        val request = PermissionRequest(second as MainActivity)
        val requested = request.permissions as ArrayList<Any?>
        // The containsPermission check keeps POST_NOTIFICATIONS from being added twice when the
        // request already lists it.
        if (!PermissionLists.containsPermission(requested, "android.permission.POST_NOTIFICATIONS")) {
            requested.add("android.permission.POST_NOTIFICATIONS")
        }
        request.request(ActionCallback(first as Action, 19))
    }

    /**
     * Builds the legacy share bundle from first's eeeoooa() result and the ShareContent in second.
     * getParameters takes the same inputs but uses ShareParameters.forShare.
     */
    override fun aoeeoeaoea(): Bundle? {
        return CoreUtils.legacyShareParameters(
            (first as com.facebook.internal.aooaooee_2).eeeoooa(),
            second as ShareContent<*, *>
        )
    }

    /**
     * The Action runs before tracking, so an exception thrown by the action means the "allowed"
     * event is never tracked.
     */
    override fun onGranted(permissions: ArrayList<*>?, allGranted: Boolean) {
        (first as Action).invoke()
        Analytics.instance.track("phone_notify_click", KeyValue("phone_notify_state", "allowed"))
    }

    /**
     * Returns true in every case. Glyphs with bit value 4 set in flags get no span, and nothing
     * else happens for them.
     */
    override fun handleGlyph(charSequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The SpanBuilder is created lazily on the first glyph that needs a span. Text that is
        // already Spannable is wrapped directly; other text is copied into a SpannableString.
        if ((first as SpanBuilder?) == null) {
            first = SpanBuilder(
                if (charSequence is Spannable) charSequence else SpannableString(charSequence)
            )
        }
        val span = GlyphSpan(glyph)
        (first as SpanBuilder).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Creates an attachment for the media under the UUID in first and appends it to the list in
     * second. Returns a Bundle carrying the media type and the attachment's uri.
     */
    override fun apply(input: Any?): Any? {
        val media = input as ShareMedia
        val attachment = AttachmentFactory.createAttachment(first as UUID, media)
        (second as ArrayList<Any?>).add(attachment)
        val bundle: BaseBundle = Bundle()
        bundle.putString("type", android.support.v4.media.aaaeaoeo_2.oaeeoo(media.aaaeaoeo()))
        bundle.putString("uri", attachment.aaaeaoeo)
        return bundle
    }

    /**
     * Wraps the downstream collector in a MappingCollector that uses the object in second, then
     * collects the shared stream in first through it.
     */
    override suspend fun collect(collector: StreamCollector) {
        val mappingCollector = MappingCollector(
            3, collector,
            second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.eeeeeaeaea_2
        )
        (first as SharedStream).collect(mappingCollector)
    }

    /**
     * Reads one value with the TypeAdapter and then requires the reader to be at END_DOCUMENT. Any
     * content after the first JSON value therefore makes the call throw instead of returning a
     * partial result.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseContent
        val reader: Reader = body.charStream()
        val jsonReader: JsonReader = (first as Gson).newJsonReader(reader)
        val result: Any?
        try {
            result = (second as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed on success and on every exception, including the JsonIOException
            // above.
            body.close()
        }
        return result
    }

    /**
     * checkNotNull throws NullPointerException with the message "method" for a null argument, so
     * the list in second never receives a null entry.
     */
    fun addMethod(method: MethodDefinition?) {
        (second as ArrayList<Any?>).add(Preconditions.checkNotNull(method, "method"))
    }

    // Parses the SVG path data once and reuses the cached Path afterwards.
    fun fillPath(toPath: Path) {
        // Second is null until the first parse finishes. After that, the cached Path is copied
        // into toPath and the string in first is not read again.
        val cached = second as Path?
        if (cached != null) {
            toPath.set(cached)
            return
        }
        val path = Path()
        // Each path starts at the origin, not where the last parsed path ended.
        lastPoint = PathPoint(0.0f, 0.0f)
        // The command letters are the delimiters and returnDelims is true. For example, "M10 20L30
        // 40" yields the tokens M, "10 20", L and "30 40".
        val tokenizer = StringTokenizer(first as String, "MLHVCSQRAZmlhvcsqraz", true)
        var command = ""
        while (tokenizer.hasMoreTokens()) {
            val segment = tokenizer.nextToken()
            if (segment.length == 0) {
                continue
            }
            // A command letter is remembered for the number token that follows it. Z and z take no
            // numbers, so they are applied at once with an empty tokenizer.
            if (PathCommands.commands.contains(segment)) {
                if (segment == "Z" || segment == "z") {
                    applySegment(path, segment, StringTokenizer("", ""))
                }
                command = segment
                continue
            }
            // Numbers that appear before any command letter are passed with command "". That
            // matches no branch in applySegment, so they add nothing to the path.
            applySegment(path, command, StringTokenizer(segment, " "))
        }
        // The Path is cached only after the loop, so later calls skip tokenizing. Path.set copies
        // the contents, so changes made to toPath leave the cache intact.
        second = path
        toPath.set(path)
    }

    /**
     * The latest state is always recorded in the PendingState. It is forwarded to the wrapped
     * listener only while suppressed is false.
     */
    override fun onStateChanged(state: CallState) {
        val pending = second as PendingState
        pending.lastState = state
        if (!pending.suppressed) {
            (first as StateListener).onStateChanged(state)
        }
    }

    /**
     * An empty params string, or one that is not valid JSON, leaves an empty object; invalid JSON
     * is also logged. The handler receives the same JSONObject that becomes event.properties
     * afterwards, whatever policy it returns, so any edits the handler makes to it are kept.
     */
    fun dispatchToHandler(
        handler: IEventHandler,
        eventType: Int,
        eventName: String?,
        event: BaseEvent,
        properties: JSONObject?
    ): EventPolicy? {
        // prepare() is called before paramsString() is read.
        event.prepare()
        val paramsString = event.paramsString()
        var params = JSONObject()
        if (!TextUtils.isEmpty(paramsString)) {
            try {
                params = JSONObject(paramsString)
            } catch (e: Throwable) {
                (first as Engine).instance.logger.error(5, "Param:[{}] is not a json string", paramsString)
            }
        }
        if (properties != null) {
            // The properties are merged into params only when the caller passes a non-null
            // properties object.
            CoreUtils.mergeJson(properties, params)
        }
        val policy = handler.onReceive(eventType, eventName, params)
        event.properties = params
        return policy
    }

    /**
     * Does nothing for a null or empty list, or when InitConfig turns event tracking off. A null
     * config or null initConfig lets saving go ahead.
     */
    fun saveEvents(list: List<*>?) {
        if (list != null && !list.isEmpty()) {
            val engine = first as Engine
            val config = engine.config
            if (config != null) {
                val initConfig: InitConfig? = config.initConfig
                if (initConfig != null && !initConfig.isTrackEventEnabled) {
                    return
                }
            }
            // Events are sorted into these lists by kind so observers can be notified after the
            // transaction has ended. The capacity of 4 is only the starting size.
            val launchEvents = ArrayList<LaunchEvent>(4)
            val pageEvents = ArrayList<PageEvent>(4)
            val customEvents = ArrayList<BaseEvent>(4)
            val instance = engine.instance
            val eventHandler = instance.eventHandler
            var database: SQLiteDatabase? = null
            // Leaving this block early means an event was denied: nothing is committed or notified.
            run saving@{
                try {
                    // All inserts share one transaction, so the batch is committed as a whole or
                    // not at all.
                    val db = (second as EventDatabaseHelper).writableDatabase
                    database = db
                    db.beginTransaction()
                    var values: ContentValues? = null
                    for (item in list) {
                        val event = item as BaseEvent
                        // acceptEvent runs before the tag, context and processor steps, so a
                        // denied event is never processed or written. Rows already inserted in
                        // this batch roll back, and failure code 1005 is reported to the monitor.
                        if (!acceptEvent(eventHandler, event)) {
                            MonitorReporter.reportFailure(engine.monitor, 2L, engine.appId(), 1005)
                            return@saving
                        }
                        // An event with an empty tag gets the instance's default tag before its
                        // row is written.
                        if (TextUtils.isEmpty(event.tag)) {
                            event.tag = instance.defaultTag
                        }
                        BaseEvent.attachContext(event, engine.contextProvider.current())
                        engine.processor.process(event)
                        val table = event.tableName()
                        // One ContentValues object is reused across events and cleared each time,
                        // so no column carries over from the previous event's row.
                        if (values == null) {
                            values = ContentValues()
                        } else {
                            values.clear()
                        }
                        event.writeTo(values)
                        // insert returns the new row id, or -1 on error. That id is later passed
                        // to onSessionStart for launch events.
                        event.dbId = db.insert(table, null, values)
                        // The eventv3 table check comes first, so an event in that table goes to
                        // customEvents even if it is also a LaunchEvent or a PageEvent.
                        if ("eventv3" == event.tableName()) {
                            customEvents.add(event)
                        } else if (event is LaunchEvent) {
                            launchEvents.add(event)
                        } else if (event is PageEvent) {
                            pageEvents.add(event)
                        }
                        LogUtils.sendObject("event_save_db", event)
                    }
                    // The transaction is marked successful only after every event has been
                    // inserted. The commit itself happens in endTransactionQuietly below.
                    db.setTransactionSuccessful()
                    val monitor = engine.monitor
                    var appId: String? = engine.appId()
                    // Two metrics are recorded: the number of events saved, which is list.size,
                    // and a count of 1 for the batch tagged with the app id. A null app id is
                    // replaced before recording.
                    val size = list.size
                    if (monitor != null) {
                        monitor.record(SavedCountMetric(size))
                    }
                    if (monitor != null) {
                        appId = appId ?: ""
                        monitor.record(CountMetric(1L, appId))
                    }
                } catch (e: Throwable) {
                    try {
                        instance.logger.debug(5, "Insert to table failed", e)
                        if (list.size > 0 && list[0] !is TraceEvent) {
                            MonitorReporter.reportError(engine.monitor, e)
                        }
                    } catch (e1: Throwable) {
                        // If logging or reporting throws, the transaction is ended before that
                        // exception propagates.
                        CoreUtils.endTransactionQuietly(database)
                        throw e1
                    }
                }
                // Runs on both the success path and the caught-exception path.
                CoreUtils.endTransactionQuietly(database)
                notifyEventV3(customEvents)
                try {
                    for (pageEvent in pageEvents) {
                        // A duration of -1 leads to onPageEnter, and any other value leads to
                        // onPageLeave.
                        if (pageEvent.duration == -1L) {
                            instance.observer.onPageEnter(pageEvent.properties)
                            continue
                        }
                        instance.observer.onPageLeave(pageEvent.properties)
                    }
                } catch (e: Throwable) {
                    instance.logger.debug(5, "Notify event observer failed", e)
                }
                // Every session start is sent before any onLaunch call. An exception stops the
                // rest of both loops and is only logged.
                try {
                    for (launchEvent in launchEvents) {
                        instance.sessionObserver.onSessionStart(launchEvent.dbId, launchEvent.sessionId)
                    }
                    for (launchEvent in launchEvents) {
                        instance.observer.onLaunch(launchEvent.properties)
                    }
                } catch (e: Throwable) {
                    instance.logger.debug(5, "Notify session observer failed ", e)
                }
                return
            }
            // Reached only through return@saving after a denied event. The transaction ends
            // without being marked successful.
            CoreUtils.endTransactionQuietly(database)
            return
        }
    }

    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        // Matrix is reset first, so whatever it held before does not leak into the result.
        MatrixArrays.reset(matrix)
        transformToWindow(view, matrix)
    }

    /**
     * Recurses to the topmost View ancestor before applying anything. For each view it applies its
     * negative scroll, then its offset (left and top relative to the parent, or the root's window
     * location), then its own matrix if that is not identity. With no scroll and identity
     * matrices, a child at left 10, top 20 inside a root at window position (0, 50) gives a total
     * translation of (10, 70).
     */
    fun transformToWindow(view: View, matrix: FloatArray) {
        val parent: ViewParent? = view.parent
        val hasViewParent = parent is View
        // First and second act as scratch arrays reused on every call and at every recursion
        // level. One instance must therefore not compute two matrices at the same time.
        val tmpMatrix = first as FloatArray
        if (hasViewParent) {
            transformToWindow(parent as View, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixArrays.reset(tmpMatrix)
            MatrixArrays.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixArrays.reset(tmpMatrix)
            MatrixArrays.translate(tmpMatrix, left, top)
            MatrixMath.preTransform(matrix, tmpMatrix)
        } else {
            // getLocationInWindow needs an array of at least two elements and writes the root's
            // window x and y into it.
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixArrays.reset(tmpMatrix)
            MatrixArrays.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val x = location[0].toFloat()
            val y = location[1].toFloat()
            MatrixArrays.reset(tmpMatrix)
            MatrixArrays.translate(tmpMatrix, x, y)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
        // The view's own transform is applied after its scroll and offset, using the same scratch
        // matrix.
        val viewMatrix: Matrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConversions.setFrom(viewMatrix, tmpMatrix)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
    }

    /**
     * Returns the ad unchanged when it has no icon URI or the load fails; in both cases an error
     * is reported through second and a message is logged. A null mtid is reported as UNKNOWN_MTID.
     */
    suspend fun precacheAppIcon(
        ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ooaaeaooa_2,
        mtid: String?
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ooaaeaooa_2 {
        var cachedAd: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ooaaeaooa_2? = null
        val appIconUri = ad.aaaeaoeo
        if (appIconUri == null) {
            val errorInfo = if (mtid != null) {
                com.moloco.sdk.internal.error.aaaeaoeo_2(mtid)
            } else {
                com.moloco.sdk.internal.error.aaaeaoeo_2("UNKNOWN_MTID")
            }
            (second as com.moloco.sdk.internal.error.aooaooee_2).aaaeaoeo("DEC_LOADED_WITH_NO_APP_ICON", errorInfo)
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return ad
        }
        val mediaLoader = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.oeeae_2
        // The load runs on Dispatching.background, suspending the caller until it finishes.
        val loadResult = ContextSwitch.withContext(
            Dispatching.background,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eoeao_2(appIconUri, mediaLoader, null)
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.aoeeoeaoea_2
        // Only the eoooeea_2 result counts as success. The new ad takes the loaded file's absolute
        // path and copies the remaining fields from ad.
        if (loadResult is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eoooeea_2) {
            val absolutePath = loadResult.aaaeaoeo.absolutePath
            val aooaooee = ad.aooaooee
            cachedAd = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ooaaeaooa_2(
                absolutePath, aooaooee, ad.eeeoooa, ad.eaaooaoeo, ad.aeeaao, ad.eaoaa, ad.oooa
            )
        } else {
            (second as com.moloco.sdk.internal.error.aooaooee_2).aaaeaoeo(
                "DEC_FAILED_TO_LOAD",
                if (mtid != null) {
                    com.moloco.sdk.internal.error.aaaeaoeo_2(mtid)
                } else {
                    com.moloco.sdk.internal.error.aaaeaoeo_2("UNKNOWN_MTID")
                }
            )
            val message = "dec loading error: $loadResult: `Not found` for $appIconUri"
            MolocoLogger.debug("DECLoaderImpl", message)
        }
        return cachedAd ?: ad
    }

    override fun serializerFor(kClass: KClass<*>): KSerializer<*>? {
        // The cache is keyed by the Java class returned by eeaaaaae_2.aeaeooeooe, not by the
        // KClass itself.
        val cache = second as ConcurrentHashMap<Any, Any>
        val javaClass = eeaaaaae_2.aeaeooeooe(kClass)
        var entry: Any? = cache.get(javaClass)
        if (entry == null) {
            // The factory may return null; the CachedSerializer wrapper is still stored, so a null
            // result is cached and the factory is not called again for that class.
            entry = CachedSerializer((first as UnaryFunction).invoke(kClass) as KSerializer<*>?)
            // When two threads miss at the same moment, both run the factory, but putIfAbsent
            // keeps the first entry stored. The other thread returns that entry, so every caller
            // sees one serializer per class.
            val previous = cache.putIfAbsent(javaClass, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as CachedSerializer).serializer
    }

    override fun getParameters(): Bundle? {
        return ShareParameters.forShare(
            (first as com.facebook.internal.aooaooee_2).eeeoooa(),
            second as ShareContent<*, *>
        )
    }

    override fun getResult(): Any? {
        // Null when handleGlyph never created a SpanBuilder, meaning no glyph in the text needed a
        // span.
        return first as SpanBuilder?
    }

    // Returns false only when the handler answers DENY for an event type it accepts.
    fun acceptEvent(handler: IEventHandler?, event: BaseEvent?): Boolean {
        // A null handler or null event returns true without calling dispatchToHandler. Whenever
        // EventType.a(acceptType, n) is false for the event's kind, policy stays null and the
        // result is true.
        if (handler != null && event != null) {
            val acceptType = handler.acceptType()
            val policy: EventPolicy?
            if (event !is ClickEvent) {
                if (event is CustomEvent) {
                    if (!EventType.a(acceptType, 1)) {
                        policy = null
                    } else {
                        val eventName = event.eventName
                        policy = dispatchToHandler(
                            handler, 1, CoreUtils.normalizeName(eventName), event, event.properties
                        )
                    }
                } else if (event is PageEvent) {
                    if (EventType.a(acceptType, 4)) {
                        policy = dispatchToHandler(handler, 4, "bav2b_page", event, event.properties)
                    } else {
                        policy = null
                    }
                } else if (event !is LegacyEvent || !EventType.a(acceptType, 2)) {
                    policy = null
                } else {
                    // Legacy events use their normalized label as the event name, and custom
                    // events use their normalized eventName.
                    val label = event.label
                    policy = dispatchToHandler(handler, 2, CoreUtils.normalizeName(label), event, event.properties)
                }
            } else if (EventType.a(acceptType, 8)) {
                policy = dispatchToHandler(handler, 8, "bav2b_click", event, event.properties)
            } else {
                policy = null
            }
            if (policy == EventPolicy.DENY) {
                return false
            }
        }
        return true
    }

    companion object {

        // End point of the last applied segment, used by the H, V and relative commands.
        private var lastPoint = PathPoint(0.0f, 0.0f)

        /**
         * Applies one command and its numbers to path and updates lastPoint. Absolute commands
         * replace the tracked point and relative ones add to it. For example, after "M 5 5", "h
         * 10" draws to (15, 5) and leaves lastPoint there.
         */
        @JvmStatic
        fun applySegment(path: Path, command: String, tokenizer: StringTokenizer) {
            var index = 0
            var v0 = 0.0f
            var v1 = 0.0f
            var v2 = 0.0f
            var v3 = 0.0f
            var v4 = 0.0f
            var v5 = 0.0f
            // Up to six numbers fill v0 to v5 in order, and unread slots stay 0. Because L uses
            // only two numbers, "L 10 20 30 40" draws a single line to (10, 20).
            try {
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    if (token.length == 0) {
                        continue
                    }
                    if (index == 0) {
                        v0 = token.toFloat()
                    }
                    if (index == 1) {
                        v1 = token.toFloat()
                    }
                    if (index == 2) {
                        v2 = token.toFloat()
                    }
                    if (index == 3) {
                        v3 = token.toFloat()
                    }
                    if (index == 4) {
                        v4 = token.toFloat()
                    }
                    if (index == 5) {
                        v5 = token.toFloat()
                    }
                    index++
                }
            } catch (e: Exception) {
                // A malformed number ends parsing; the values read so far are used.
            }
            // A command with no branch here, such as S or A, adds nothing to the path and leaves
            // lastPoint as it was.
            var point = lastPoint
            if (command == "M") {
                path.moveTo(v0, v1)
                point = PathPoint(v0, v1)
            } else if (command == "m") {
                path.rMoveTo(v0, v1)
                point = PathPoint(point.x + v0, point.y + v1)
            }
            if (command == "L") {
                path.lineTo(v0, v1)
                point = PathPoint(v0, v1)
            } else if (command == "l") {
                path.rLineTo(v0, v1)
                point = PathPoint(point.x + v0, point.y + v1)
            }
            if (command == "C") {
                path.cubicTo(v0, v1, v2, v3, v4, v5)
                point = PathPoint(v4, v5)
            } else if (command == "c") {
                path.rCubicTo(v0, v1, v2, v3, v4, v5)
                point = PathPoint(point.x + v4, point.y + v5)
            }
            if (command == "Q") {
                path.quadTo(v0, v1, v2, v3)
                point = PathPoint(v2, v3)
            } else if (command == "q") {
                path.rQuadTo(v0, v1, v2, v3)
                point = PathPoint(point.x + v2, point.y + v3)
            }
            // H and V take the other coordinate from the tracked point. For example, after "L 10
            // 20", "H 30" draws to (30, 20).
            if (command == "H") {
                path.lineTo(v0, point.y)
                point = PathPoint(v0, point.y)
            } else if (command == "h") {
                path.rLineTo(v0, 0.0f)
                point = PathPoint(point.x + v0, point.y)
            }
            if (command == "V") {
                path.lineTo(point.x, v0)
                point = PathPoint(point.x, v0)
            } else if (command == "v") {
                path.rLineTo(0.0f, v0)
                point = PathPoint(point.x, point.y + v0)
            }
            // Z and z close the path but leave lastPoint at the end of the last segment drawn.
            lastPoint = point
            if (command == "Z") {
                path.close()
            } else if (command == "z") {
                path.close()
            }
        }

        /**
         * HeaderSizeListener receives the requested width, height and options during decoding. A
         * result that is not an AnimatedImageDrawable, such as a still image, throws IOException
         * instead of being wrapped.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): DrawableResource {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderSizeListener(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return DrawableResource(drawable, 2)
        }
    }
}
