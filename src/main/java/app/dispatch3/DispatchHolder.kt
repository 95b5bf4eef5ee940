/*
 * Holds the state for many unrelated roles in one class. The integer kind, fixed by the
 * constructor, decides which role an instance plays, and info and extra hold that role's state.
 * Each method casts those two fields to the types its own role needs, so a method called on a
 * holder built for another kind fails with a ClassCastException or finds null. The roles include a
 * quoted-name option set, a decoder bucket registry, a one-off work request, a strong bitmap cache
 * backed by a weak one, run tokens guarded by extra, pooled write locks, gradient stops and a
 * sorted node set.
 */
package app.dispatch3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.aoeeoeooao_2
import androidx.lifecycle.eeeeeaeaea_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.aeoaaeeo_2

import bitmapcodec.BitmapFileEncoder
import bitmapcodec.PooledBitmap

import bitmappool.BitmapStore

import bitmaps.BitmapSizes

import buffers.ByteChunk
import buffers.ByteSink

import callbacks.OwnerCallback

import calls.CallbackCall
import calls.RemoteCall
import calls.ResponseAdapter

import checks.InlineChecks

import coil.memory.MemoryCache.Key

import com.moloco.sdk.acm.eventprocessing.DBRequestWorker
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b

import encoding.CacheEncoder
import encoding.EncodeOptions

import headermaps.HeaderView

import headers.HeaderList

import holders.StateHolder

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import json.JsonEscapes

import lambdas.OwnerTask

import lifecycles.LifecycleHandle
import lifecycles.ManagerRemoval

import lockpool.LockPool

import locks.WriteLock

import memorycache.BitmapLruCache
import memorycache.CacheValue
import memorycache.CachedBitmap
import memorycache.StrongCache
import memorycache.WeakBitmapCache

import nodes.MapInitializer
import nodes.NodeComparator
import nodes.SortedNodeSet

import registry.DecoderEntry

import resources.ResourceHandle

import solver.TrackedVariable
import solver.VariableRow

import states.StateValue

import streams.Streams
import streams.ValueCollector
import streams.ValueStream

import support.GenerationalId
import support.OptionSet
import support.RequestBuilder
import support.StorageCache

import text.StringJoin

import urls.RequestUrl

import util.Checks
import util.Threads

import workrun.RunToken
import workrun.WorkRunner

// One holder that plays several roles; kind selects which one, info and extra hold its state.
class DispatchHolder(@JvmField val kind :Int, @JvmField var info :Any?, @JvmField var extra :Any?) :
    CacheEncoder,
    ResponseAdapter,
    ValueStream<Any?>,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.eaaooaoeo_2,
    StrongCache
{

    // The factory builds a kind 14 holder without going through a constructor.
    companion object {
        // Writes each name as a quoted JSON string and keeps its encoded bytes as an option set.
        @JvmStatic
        fun of(vararg names: String): DispatchHolder {
            // Any IOException from the sink is rethrown as an AssertionError, so callers never see
            // a checked exception.
            try {
                val encoded = arrayOfNulls<ByteChunk>(names.size)
                // One sink is reused for every name; each name's bytes are drained at the end of
                // its own pass, so the next name starts from an empty buffer.
                val buffer = ByteSink()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonEscapes.REPLACEMENTS
                    // Byte 34 is the ASCII double quote, which opens the JSON string; the matching
                    // close is written after the characters.
                    buffer.writeByte(34)
                    val length = name.length
                    // last is the start of the run of characters not yet copied, so stretches that
                    // need no escaping are copied with one writeRange call instead of character by
                    // character.
                    var last = 0
                    for (j in 0 until length) {
                        val c = name[j]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The pending unescaped run must be flushed before the replacement, or the
                        // output would be out of order.
                        if (last < j) {
                            buffer.writeRange(last, j, name)
                        }
                        buffer.writeText(replacement)
                        last = j + 1
                    }
                    // This copies the tail after the last escaped character, or the whole name
                    // when nothing was escaped.
                    if (last < length) {
                        buffer.writeRange(last, length, name)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    encoded[i] = buffer.readChunk(buffer.size)
                }
                // The names are cloned, so later changes to the caller's array do not affect the
                // holder. The names and the encoded chunks stay aligned by index.
                return DispatchHolder(14, names.clone(), OptionSet.of(encoded))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    // Kind 0 keeps the view in info. The unsynchronized lazy in extra receives this holder and 5;
    // NONE does no locking, so the value should first be read from one thread.
    constructor(v : View):this(0, v, null) {
        extra = lazy(LazyThreadSafetyMode.NONE,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.eaoaa_2(this, 5))
    }

    // Kind 21. info keeps the bucket names in first-insertion order without duplicates, and extra
    // maps each name to its list. The live list is returned, so callers register entries by adding
    // to it, but the lock covers only this lookup and not later edits to that list.
    @Synchronized
    fun getOrAddBucket(bucket : String) :MutableList<Any?>{
        if (!(info as ArrayList<String>).contains(bucket)) {
            (info as ArrayList<String>).add(bucket)
        }
        var list = (extra as HashMap<String, Any?>)[bucket] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (extra as HashMap<String, Any?>)[bucket] = list
        }
        return list
    }

    // This walks the buckets in registration order and keeps each entry's resource class when the
    // entry's data class is dataClass or a supertype of it, and the resource class is
    // resourceClass or a subtype of it. For example, an entry for InputStream matches a
    // FileInputStream query. Duplicates are dropped, so the result keeps first-seen order.
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in info as ArrayList<String>) {
            val entries = (extra as HashMap<String, Any?>)[bucket] as List<DecoderEntry>? ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                    && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    // Kind 9 keeps the event in info and the context used to reach the work runner in extra.
    constructor(eaaeaaa1: com.moloco.sdk.acm.ooeoooee_2, context: Context) :this(
        9, eaaeaaa1, context
    )

    // Kind 9 builds and enqueues a one-off work request. Every other kind forwards the call to the
    // listener in info, if there is one.
    override fun a() {
        when (kind) {
            9 -> {
                // The constraints are built from an empty trigger set, and their values are passed
                // unchanged into the request builder.
                val triggers = LinkedHashSet<Nothing>().toSet()
                val constraints = androidx.work.eaaooaoeo_2(2, false, false, false, false, -1L, -1L, triggers)

                val event = info as com.moloco.sdk.acm.ooeoooee_2
                val url = event.aooaooee
                val params = event.eaaooaoeo as Map<*, *>
                // Only these eight keys are copied from the event parameters; a key missing from
                // the parameters maps to null.
                val dataOfEvent = mapOf(
                    "url" to url,
                    "AppKey" to params["AppKey"],
                    "AppBundle" to params["AppBundle"],
                    "AppVersion" to params["AppVersion"],
                    "OS" to params["OS"],
                    "osv" to params["osv"],
                    "SdkVersion" to params["SdkVersion"],
                    "Mediator" to params["Mediator"]
                )
                // When conversion fails, the error and the event data are logged and no work is
                // enqueued.
                var data : androidx.work.aoeoooaoo?
                try {
                    val pairs = ArrayList<Pair<String, Any?>>(dataOfEvent.size)
                    for ((key, value) in dataOfEvent) {
                        pairs.add(Pair(key, value))
                    }
                    val pairArray = pairs.toTypedArray()
                    val copied = pairArray.copyOf()
                    val dataBuilder = androidx.work.oooa_2()
                    for (pair in copied) {
                        val key = pair.first
                        dataBuilder.aooaooee(pair.second, key)
                    }
                    data = dataBuilder.aaaeaoeo()
                } catch (e: Exception) {
                    Log.e("DBPeriodicRequest", e.message + ". Data: " + dataOfEvent)
                    data = null
                }

                if (data != null) {
                    // The worker request carries the constraints, the converted data and a
                    // one-millisecond value, and it is enqueued through the runner obtained from
                    // the context in extra.
                    val requestBuilder = aeoaaeeo_2(DBRequestWorker::class.java)
                    requestBuilder.eeeoooa.aoeeoeaoea = constraints
                    val request = requestBuilder
                        .aeeaao(data)
                        .eaaooaoeo(1, TimeUnit.MILLISECONDS)
                        .aaaeaoeo()
                    WorkRunner.getInstance(extra as Context).enqueue(request)
                }
                return
            }

            else -> {
                (info as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.eaaooaoeo_2?)?.a()
                return
            }
        }
    }

    // Kind 12. Only the strong LRU cache in extra is consulted; this lookup never reads the weak
    // cache in info.
    override fun get(key: Key): CacheValue? {
        val value = (extra as BitmapLruCache).get(key) as CachedBitmap? ?: return null
        return CacheValue(value.bitmap, value.extras)
    }

    // A bitmap larger than the whole LRU capacity goes to the weak cache instead, and any strong
    // entry under the same key is removed so that a stale bitmap is not returned by get. For
    // example, with a 4 MB maximum, an 8 MB bitmap goes to the weak cache.
    override fun set(key: Key, value: Bitmap, extras: Map<String, Any>) {
        val size = BitmapSizes.allocationByteCount(value)
        val cache = extra as BitmapLruCache
        if (size <= cache.maxSize()) {
            cache.put(key, CachedBitmap(value, extras, size))
        } else {
            cache.remove(key)
            (info as WeakBitmapCache).store(key, value, extras, size)
        }
    }

    // Levels of 40 and above empty the cache, and levels 10 to 19 halve it, so 6 MB becomes 3 MB.
    // Levels below 10 and from 20 to 39 leave it unchanged.
    override fun trimMemory(trimLevel: Int) {
        val cache = extra as BitmapLruCache
        if (trimLevel >= 40) {
            cache.evictAll()
        } else if (10 <= trimLevel && trimLevel < 20) {
            cache.trimToSize(cache.size() / 2)
        }
    }

    // The options are ignored, and every call returns the same strategy value, 2.
    override fun encodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    // data must be a ResourceHandle whose value is a BitmapDrawable. Its bitmap is wrapped
    // together with the store in info before being handed to the file encoder in extra.
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle
        val pooled = PooledBitmap((resource.get() as BitmapDrawable).bitmap, info as BitmapStore)
        return (extra as BitmapFileEncoder).encode(pooled, file, options)
    }

    // Kind 8. A fragment in info takes precedence; the platform fragment in extra is used only
    // when info is null. The result is null when neither is set or the fragment has no activity.
    fun getActivity(): Activity? {
        var activity: Activity? = null
        val fragment = info as Fragment?
        if (fragment != null) {
            activity = fragment.activity
        } else {
            val platformFragment = extra as android.app.Fragment?
            if (platformFragment != null) {
                activity = platformFragment.activity
            }
        }
        return activity
    }

    // Every token method locks on extra, so they exclude each other. Until the entry is removed,
    // the same id always returns the same token instance.
    fun tokenFor(id: GenerationalId): RunToken {
        val token: RunToken
        synchronized(extra!!) {
            val tokens = info as LinkedHashMap<Any?, Any?>
            var found = tokens[id]
            if (found == null) {
                found = RunToken(id)
                tokens[id] = found
            }
            token = found as RunToken
        }
        return token
    }

    fun containsToken(id: GenerationalId) :Boolean{
        val containsKey: Boolean
        synchronized(extra!!){
            containsKey = (info as LinkedHashMap<Any?, Any?>).containsKey(id)
        }
        return containsKey
    }

    // This returns null when the id has no token.
    fun removeToken(id: GenerationalId) : RunToken?{
        val token: RunToken?
        synchronized(extra!!){
            token = (info as LinkedHashMap<Any?, Any?>).remove(id) as RunToken?
        }
        return token
    }

    // Matches are collected first and removed afterwards, because removing entries while iterating
    // the map would throw ConcurrentModificationException. The tokens are returned in insertion
    // order.
    fun removeTokens(workSpecId: String): List<Any?> {
        val list: List<Any?>
        synchronized(extra!!) {
            val tokens = info as LinkedHashMap<Any?, Any?>
            val matching = LinkedHashMap<Any?, Any?>()
            for ((key, value) in tokens) {
                if ((key as GenerationalId).workSpecId == workSpecId) {
                    matching[key] = value
                }
            }
            for (id in matching.keys) {
                (info as LinkedHashMap<Any?, Any?>).remove(id)
            }
            list = matching.values.toList()
        }
        return list
    }

    // Kind 7. The upstream in info is collected, and a null failure means it completed normally.
    // Otherwise the action in extra receives the same collector and the failure.
    override suspend fun collect(collector: ValueCollector<Any?>) {
        val failure = Streams.catchFailure(info as ValueStream<Any?>, collector)
        if (failure != null) {
            (extra as suspend (ValueCollector<Any?>, Throwable) -> Unit).invoke(collector, failure)
        }
    }

    // The creative type is read from extra. A null type gives -1, which only logs an error with a
    // fresh Throwable for the stack trace. Otherwise the ordinal is mapped through the switch
    // table, and cases 1 to 3 report the VAST, MRAID or static banner load-timeout error to the
    // listener in info. The incoming error is not forwarded, and other mapped values do nothing.
    override fun aoeoooaoo(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.aaaeaoeo_2) {
        val vast = extra as b
        val creativeType = vast.creativeType
        val i = if (creativeType == null) {
            -1
        } else {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.eaaaeo_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$oeeae_2`[creativeType.ordinal]
        }
        if (i != -1) {
            val listener = info as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.eaaooaoeo_2?
            when (i) {
                1 -> listener?.aoeoooaoo(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.aaaeaoeo_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                2 -> listener?.aoeoooaoo(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.aaaeaoeo_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
                3 -> listener?.aoeoooaoo(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.aaaeaoeo_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
            }
        } else {
            MolocoLogger.error(b.j(vast), "creativeType is null", Throwable())
        }
    }

    // The internal error is passed on unchanged to the listener in info, when one is set.
    override fun aooaooee(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.eeeoooa_2) {
        (info as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.eaaooaoeo_2?)?.aooaooee(internalError)
    }

    // This keeps one manager per lifecycle in the map in info. A new manager registers a removal
    // listener for its lifecycle and is started at once only when isParentVisible is true. The map
    // is unsynchronized, which is why the main thread is asserted.
    fun getOrCreate(
        context: Context,
        glide: com.bumptech.glide.aooaooee_2,
        lifecycle: eeeeeaeaea_2,
        fragmentManager: aoeeoeooao_2,
        isParentVisible: Boolean
    ): com.bumptech.glide.aaaeeeoaoa_2 {
        Threads.assertMainThread()
        Threads.assertMainThread()
        val managers = info as HashMap<Any?, Any?>
        var manager = managers[lifecycle] as com.bumptech.glide.aaaeeeoaoa_2?
        if (manager == null) {
            val handle = LifecycleHandle(lifecycle)
            val treeNode = com.moloco.sdk.internal.services.usertracker.aaaeaoeo_2(this, fragmentManager)
            manager = com.bumptech.glide.aaaeeeoaoa_2(glide, handle, treeNode, context)
            managers[lifecycle] = manager
            handle.addListener(ManagerRemoval(this, lifecycle))
            if (isParentVisible) {
                manager.onStart()
            }
        }
        return manager
    }

    // Kind 13. Each call removes one interested thread. For example, a count of 2 drops to 1 and
    // the lock stays mapped, while a count of 1 drops to 0 and the lock is unmapped and pooled. An
    // unknown key or a count below 1 throws. The unlock happens after leaving the monitor, so it
    // does not hold up other threads looking up locks.
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (info as HashMap<String, Any?>)[safeKey]
            Checks.notNull(found, "Argument must not be null")
            val held = found as WriteLock
            val interested = held.interestedThreads
            if (interested < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + held.interestedThreads)
            }
            held.interestedThreads = interested - 1
            if (held.interestedThreads == 0) {
                val removed = (info as HashMap<String, Any?>).remove(safeKey) as WriteLock
                if (removed != held) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + held
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                // Keeps up to 10 released locks for reuse.
                val pool = extra as LockPool
                // The pool queue has its own lock because it is shared beyond this holder's
                // monitor.
                val queue = pool.queue as ArrayDeque<Any?>
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            held
        }
        writeLock.lock.unlock()
    }

    // Kind 15 keeps the URL in info and wraps the builder's headers in a header view stored in
    // extra.
    constructor(builder: RequestBuilder ) : this(15, builder.first as RequestUrl?, null) {
        val headers = builder.second as HeaderList
        extra = HeaderView(headers)
    }

    // The call is wrapped so its callbacks run on the executor in extra; when extra is null, the
    // call is returned unchanged.
    override fun adapt(call: RemoteCall): Any {
        val executor = extra as Executor?
        return if (executor != null) CallbackCall(executor, call) else call
    }

    override fun responseType() : Type {
        return info as Type
    }

    // Kind 16 stores the pager and the compose view; the layout is not kept.
    constructor(layout : ConstraintLayout,  viewPager : ViewPager2 , composeView : ComposeView) : this(16, viewPager, composeView)

    // kind equals i. Kind 13 pairs a lock map with a pool; 19 has two linked maps; 21 is the
    // bucket registry; 22 has a lazy map and a depth-sorted node set. Any other value gets a token
    // map and a plain object in extra that serves as the token lock.
    constructor(i: Int) : this(i, null, null) {
        when(i){
            13->{
                this.info = HashMap<Any?, Any?>()
                this.extra = LockPool(20)
            }
            19 -> {
                this.info = LinkedHashMap<Any?, Any?>()
                this.extra = LinkedHashMap<Any?, Any?>()
            }
            21->{
                this.info = ArrayList<Any?>()
                this.extra = HashMap<Any?, Any?>()
            }
            22->{
                this.extra = lazy(LazyThreadSafetyMode.NONE, MapInitializer.INSTANCE)
                val comparator = NodeComparator(1)
                this.info = SortedNodeSet(comparator)
            }
            else -> {
                this.extra = Any()
                this.info = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    // Kind 1 keeps the row in extra and leaves info null.
    constructor(row: VariableRow) : this(1, null, row)

    constructor(fragment: Fragment) : this(8, fragment, null)

    constructor(fragment: android.app.Fragment): this(8, null, fragment)

    // Kind 20 opens the private odt_storage preferences and pairs them with a storage cache.
    constructor(context : Context) : this(
        20, context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE), StorageCache(2)
    )

    // Kind 11 uses a default lazy, which synchronizes its first initialization.
    constructor(set: Set<*>) : this(11, set, null) {
        extra = lazy(OwnerTask(this, 28))
    }

    constructor(factory: com.moloco.sdk.internal.scheduling.aaaeaoeo_2) : this(18, HashMap<Any?, Any?>(), factory)

    // The LRU cache is created in the body because it needs the finished holder.
    constructor(maxSize: Int, weakCache: WeakBitmapCache) : this(12, weakCache, null) {
        extra = BitmapLruCache(maxSize, this)
    }

    // The callback is set in the body because it refers to this holder.
    constructor(holder: StateHolder) : this(23, null, holder) {
        info = OwnerCallback(this, 2)
    }

    constructor(upstream: ValueStream<Any?>, action: suspend (ValueCollector<Any?>, Throwable) -> Unit) : this(7, upstream, action)

    // Kind 17 pairs colors with positions by index. positions needs at least as many elements as
    // colors, and each element must be an Int or a Float, or the cast fails.
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) : this(17, null, null) {
        val size = colors.size
        info = IntArray(size)
        extra = FloatArray(size)
        for (i in 0 until size) {
            (info as IntArray)[i] = colors[i] as Int
            (extra as FloatArray)[i] = positions[i] as Float
        }
    }

    // Two stops are placed at 0 and 1, and three stops at 0, 0.5 and 1.
    constructor(start: Int, end: Int) : this(17, intArrayOf(start, end), floatArrayOf(0.0f, 1.0f))

    constructor(start: Int, center: Int, end: Int) : this(17, intArrayOf(start, center, end), floatArrayOf(0.0f, 0.5f, 1.0f))

    // Each read goes through the holder's current entry, so the latest state is always returned.
    fun currentState() : StateValue {
        return (extra as StateHolder).current.state
    }

    fun timestamp() : Long {
        return (extra as StateHolder).current.timestamp
    }

    fun setTimestamp(timestamp: Long) {
        (extra as StateHolder).current.timestamp = timestamp
    }

    // A node whose ooeeo() is false is reported through failIllegalState before the set is
    // touched. The return value tells whether the node was present.
    fun removeNode(o: androidx.compose.ui.node.aaaeaoeo_2) :Boolean{
        if (!o.ooeeo()) {
            InlineChecks.failIllegalState("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (info as SortedNodeSet).remove(o)
    }

    fun addNode(o: androidx.compose.ui.node.aaaeaoeo_2){
        if (!o.ooeeo()) {
            InlineChecks.failIllegalState("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (info as SortedNodeSet).add(o)
    }

    // This uses the same precedence as getActivity; when both fragments are null, nothing is
    // started.
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        val fragment = info as Fragment?
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            (extra as android.app.Fragment?)?.startActivityForResult(intent, requestCode)
        }
    }

    // Kind 1 prints the first nine values and then the variable; kind 15 prints the URL; kind 22
    // prints the set. Every other kind uses the default form.
    override fun toString(): String {
        when (kind) {
            1 -> {
                val variable = info as TrackedVariable?
                var s = "[ "
                if (variable != null) {
                    // Exactly indices 0 through 8 are read, so values must hold at least nine
                    // elements.
                    for (i in 0 until 9) {
                        s = com.ss.ttvideoengine.aaaeaoeo_2.aoeeoeaoea(s)
                            .append(variable.values[i]).append(" ").toString()
                    }
                }
                return StringJoin.builderOf(s, "] ").append(info as TrackedVariable?).toString()
            }
            15 -> return "Request{url=" + (info as RequestUrl?) + "}"
            22 -> return (info as SortedNodeSet).toString()
            else -> return super.toString()
        }
    }
}
