/*
 * A single class that plays one of many unrelated roles, chosen by the kind number fixed at
 * construction, and keeps all of its data in two untyped slots, primary and secondary. Each role's
 * constructor fills the slots with the objects that role needs. Each method then casts the slots
 * to the types it expects and works on or forwards to them. So a method can only be called on a
 * holder built for the matching role; on any other holder it fails with a ClassCastException. The
 * roles include handling a login result bundle, logging connection frames through a Logger at a
 * fixed Level, image-load callbacks, building share bundles, key-based list filtering and diffing,
 * serializer caching, turning channel state into pickers, merging pager insets, HTTP callback
 * dispatch and preference storage in a work database.
 */
package app.events

import adshow.ShowListenerFactory

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl

import attachments.AttachmentStore

import bytes.ByteBlock
import bytes.DataBuffer

import callbacks.BundleCallback

import channels.CallStatus
import channels.ChannelState
import channels.PickOutcome
import channels.Picker
import channels.StateInfo
import channels.StateListener
import channels.Subconnection

import collections.NoItemsList
import collections.NoItemsSet

import com.bumptech.glide.load.data.DataFetcher
import com.bytedance.applog.log.LoggerImpl
import com.facebook.internal.aoeeoeooao_2
import com.facebook.internal.eaao_2
import com.facebook.internal.oaaeaea_2
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.eeaaaaae_2
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareMedia
import com.google.common.base.Preconditions
import com.moloco.sdk.internal.publisher.aooeaoa_2
import com.moloco.sdk.internal.publisher.eeoeaaa_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.eeooooa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.eaoe_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.aoaeoeae_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.eoeaeoaa_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ooaeoooae_2

import connections.ConnectionListener

import coroutines.Resumable

import database.StoreQuery

import diffing.KeySelector

import failures.MissingBranchError

import flows.CollectorStep
import flows.DataCollector
import flows.DataFlow
import flows.Flows
import flows.MutableValueFlow
import flows.ReadOnlyValueFlow
import flows.StartModes
import flows.ValueFlow

import framelog.FrameTransport
import framelog.SettingId

import frames.FrameError
import frames.FrameSettings

import functions.BinaryFunction

import http.HttpCall
import http.HttpCallback
import http.HttpResponse

import httpcall.FatalErrors
import httpcall.ParsedResponse
import httpcall.ResponseCallback
import httpcall.ServiceCall

import insets.InsetsListener
import insets.InsetsSnapshot
import insets.ViewInsets

import java.io.IOException
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import layouts.ItemList
import layouts.ListFilter
import layouts.MeasureRule

import loaders.LoadEntry

import loading.SourceStep

import pairs.ValuePair

import pickers.ConnectionRequestPicker
import pickers.FirstPickBalancer
import pickers.FixedPicker

import platform.BoundConnection
import platform.PlatformShareParameters
import platform.ShareParameters

import results.Completion
import results.Outcome

import scopes.LaunchScope

import serializers.CacheEntry
import serializers.SerializerCache
import serializers.SerializerSource

import state.Policies
import state.StateFactory

import suspension.SuspendMarker

import utils.Commons

/**
 * Implements every interface that any role needs, but a given instance supports only the methods
 * whose casts match what its constructor put in primary and secondary.
 */
class MultiHolder : InsetsListener, SerializerSource, HttpCallback, DataFlow, aoeeoeooao_2, eeoeaaa_2, eeooooa_2, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.oooa_2, DataFetcher.DataCallback<Any>, StateListener, ListFilter, eaao_2, com.facebook.internal.ooeoooee_2 {

    // Selects which role this holder plays; the two slots below are read according to it
    @JvmField
    val kind: Int

    /**
     * Holds an object whose type depends on kind. Methods cast it without checking kind, so a
     * wrong pairing shows up only when the method is called.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The second slot, filled and cast the same way as primary. Several roles keep a collaborator
     * here and a working object in primary.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * A null primary is a no-op. A non-null primary of another type throws, because the cast is
     * nullable but still checked.
     */
    override fun a() {
        val holder = primary as eeooooa_2?
        holder?.a()
    }

    /**
     * Note the argument order (kind, secondary, primary), which is the reverse of the
     * four-argument constructor further down.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Handles a login result. With a null bundle it goes straight to the final eoooeea call.
     * Otherwise it either completes early, hands off to the handler, starts a token lookup, or
     * records the permissions that were not granted before completing.
     */
    override fun aaaeaoeo(bundle: Bundle?) {
        val handler = primary as GetTokenLoginMethodHandler
        val request = secondary as LoginClient.Request
        // Both sides of the handler-client link are cleared before any branch runs, so every exit
        // path leaves them unlinked.
        val client = handler.aeoaaeeo
        if (client != null) {
            client.aeoaaeeo = null
        }
        handler.aeoaaeeo = null
        // The progress view is hidden first and shown again only on the path that starts a further
        // asynchronous lookup.
        val progress = handler.eaoaa().eeooooa
        if (progress != null) {
            (progress.view as View).visibility = View.GONE
        }
        if (bundle != null) {
            // Missing permission lists are replaced by empty collections, so the containment
            // checks below never see null.
            var grantedPermissions: List<String>? = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            if (grantedPermissions == null) {
                grantedPermissions = NoItemsList.INSTANCE
            }
            var requestedPermissions: Set<String>? = request.eaaeaaa
            if (requestedPermissions == null) {
                requestedPermissions = NoItemsSet.INSTANCE
            }
            val token = bundle.getString("com.facebook.platform.extra.ID_TOKEN")
            // If "openid" was requested but no ID token came back, the result is finished at once
            // without any permission checks.
            if (requestedPermissions.contains("openid") && (token == null || token.isEmpty())) {
                handler.eaoaa().eoooeea()
                return
            }
            // An empty requested set is trivially contained, so it always takes this granted path.
            if (grantedPermissions.containsAll(requestedPermissions)) {
                val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
                // A non-empty user id lets the handler finish directly from the bundle. Without
                // one, the user id must be fetched using the access token.
                if (userId != null && userId.isNotEmpty()) {
                    handler.aoeaeoaae(request, bundle)
                    return
                }
                val shownProgress = handler.eaoaa().eeooooa
                if (shownProgress != null) {
                    (shownProgress.view as View).visibility = View.VISIBLE
                }
                val accessToken = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
                // Throws IllegalStateException if the bundle has no access token, so this path
                // requires one.
                checkNotNull(accessToken)
                // Continues asynchronously. The BundleCallback carries the handler, bundle and
                // request, so the result can be completed after the lookup, and the method returns
                // without calling eoooeea.
                oaaeaea_2.eaaeaaa(BundleCallback(handler, bundle, request, 4), accessToken)
                return
            }
            // Example: requested {email, public_profile} and granted [public_profile] gives
            // missing {email}, logged as "email" and stored back on the request.
            val missingPermissions = HashSet<String>()
            for (p in requestedPermissions) {
                if (!grantedPermissions.contains(p)) {
                    missingPermissions.add(p)
                }
            }
            if (missingPermissions.isNotEmpty()) {
                handler.aaaeaoeo("new_permissions", TextUtils.join(",", missingPermissions))
            }
            request.eaaeaaa = missingPermissions
        }
        handler.eaoaa().eoooeea()
    }

    /**
     * Kind-21 role. The context is kept in secondary for unbinding, and primary holds a latch with
     * a count of one.
     */
    constructor(context: Context, intent: Intent, listener: ConnectionListener) {
        kind = 21
        secondary = context
        primary = CountDownLatch(1)
    }

    /**
     * Ignores a null connection. Any failure to unbind is logged and not thrown, so releasing
     * never breaks the caller.
     */
    fun unbindConnection(connection: BoundConnection?) {
        if (connection != null) {
            try {
                (secondary as Context).unbindService(connection)
            } catch (e: Throwable) {
                LoggerImpl.global().error(1, "Release connection failed", e)
            }
        }
    }

    /**
     * The message is built only when the logger accepts the level, so disabled logging costs just
     * the isLoggable check.
     */
    fun logPing(direction: Int, bytes: Long) {
        if (isEnabledFor()) {
            val message = com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction) + " PING: ack=false bytes=" + bytes
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * The debug data is copied into a new DataBuffer because previewBytes works on a DataBuffer.
     * The length reported is the full size, even when the preview is cut at 64 bytes.
     */
    fun logGoAway(direction: Int, lastStreamId: Int, errorCode: FrameError?, debugData: ByteBlock) {
        if (isEnabledFor()) {
            val directionName = com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction)
            val errorName = errorCode.toString()
            val length = debugData.size()
            val buffer = DataBuffer()
            buffer.write(debugData)
            val message = directionName + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorName +
                    " length=" + length + " bytes=" + previewBytes(buffer)
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * A callback for a load that is no longer the step's active one (compared by identity) is
     * dropped, so late results from a replaced load cannot reach the callback.
     */
    override fun onDataReady(data: Any?) {
        val target = secondary as SourceStep
        val tryTarget = primary as LoadEntry
        val currentTarget = target.activeLoad
        if (currentTarget == null || currentTarget !== tryTarget) {
            return
        }
        val target2 = secondary as SourceStep
        val tryTarget2 = primary as LoadEntry
        val cachePolicy = target2.helper.cachePolicy
        // Non-null data whose source the cache policy accepts is parked on the step and handed
        // back through reschedule(2). Null data, or data from any other source, goes directly to
        // onFetched along with the original key.
        if (data != null && cachePolicy.isCacheable(tryTarget2.fetcher.getDataSource())) {
            target2.pendingData = data
            target2.callback.reschedule(2)
        } else {
            val listener = target2.callback
            val sourceKey = tryTarget2.sourceKey
            val fetcher = tryTarget2.fetcher
            listener.onFetched(sourceKey, data, fetcher, fetcher.getDataSource(), target2.originalKey)
        }
    }

    /**
     * Both share methods pass the same two objects. They differ only in which builder turns them
     * into a Bundle.
     */
    override fun getParameters(): Bundle? {
        return ShareParameters.build((primary as com.facebook.internal.aooaooee_2).eeeoooa(), secondary as ShareContent<*, *>)
    }

    override fun aoeeoeaoea(): Bundle {
        return PlatformShareParameters.build((primary as com.facebook.internal.aooaooee_2).eeeoooa(), secondary as ShareContent<*, *>)
    }

    // Drops items whose key has already been seen seven times
    override fun filterOverused(list: ItemList) {
        // The map is cleared on each call, so counts apply to one list only. Example: nine items
        // with key A keeps the first seven and removes the eighth and ninth, because removed items
        // never raise the count above 7.
        val counts = secondary as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = list.items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val key = (primary as KeySelector).keyOf(next)
            val count = counts.get(key)
            var intValue = count ?: 0
            if (intValue == 7) {
                iterator.remove()
                continue
            }
            intValue++
            counts.put(key, intValue)
        }
    }

    /**
     * The error is reported to primary before secondary is destroyed, so the listener hears about
     * the failure before teardown.
     */
    override fun aooaooee(internalShowError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.eeeoooa_2) {
        (primary as eeooooa_2).aooaooee(internalShowError)
        (secondary as eaoe_2).destroy()
    }

    /**
     * Each media item becomes an attachment filed under the UUID in primary. The attachment is
     * appended to the list in secondary, so the caller collects every attachment while mapping the
     * items to bundles.
     */
    override fun apply(o: Any?): Any {
        val shareMedia = o as ShareMedia<*, *>
        val attachment = AttachmentStore.createAttachment(primary as UUID, shareMedia)
        (secondary as ArrayList<Any?>).add(attachment)
        val bundle = Bundle()
        bundle.putString("type", android.support.v4.media.aaaeaoeo_2.oaeeoo(shareMedia.aaaeaoeo()))
        bundle.putString("uri", attachment.aaaeaoeo)
        val extension = AttachmentStore.extensionOf(attachment.oooa)
        // The "extension" key is added only when an extension can be derived from the attachment.
        if (extension != null) {
            oaaeaea_2.aeaaaoeea(bundle, "extension", extension)
        }
        return bundle
    }

    /**
     * Wraps the downstream collector together with secondary and delegates to the flow in primary.
     * It passes the suspension marker through unchanged, so the caller suspends, and otherwise
     * reports completion.
     */
    override fun collect(collector: DataCollector, continuation: Resumable): Any? {
        val step = CollectorStep(1, collector, secondary)
        val collect = (primary as DataFlow).collect(step, continuation)
        if (collect === SuspendMarker.COROUTINE_SUSPENDED) {
            return collect
        }
        return Completion.INSTANCE
    }

    /**
     * The insert runs inside a transaction that is marked successful only after it returns. The
     * finally block ends the transaction either way, so a failed insert is not committed.
     */
    fun endApplyChanges(preference: Preference) {
        val db = primary as WorkDatabase_Impl
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (secondary as PreferenceWriter).insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun logData(direction: Int, streamId: Int, buffer: DataBuffer, byteCount: Int, endStream: Boolean) {
        if (isEnabledFor()) {
            val message = com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction) + " DATA: streamId=" + streamId +
                    " endStream=" + endStream + " length=" + byteCount + " bytes=" + previewBytes(buffer)
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Turns a channel state change into a new picker for the balancer. SHUTDOWN is ignored
     * entirely and leaves both currentState and the helper untouched.
     */
    override fun onStateChange(event: StateInfo) {
        val balancer = secondary as FirstPickBalancer
        val state = event.state
        if (state == ChannelState.SHUTDOWN) {
            return
        }
        val helper = balancer.helper
        // A refresh is requested on every TRANSIENT_FAILURE or IDLE report, before any of the
        // early returns below.
        if (state == ChannelState.TRANSIENT_FAILURE || state == ChannelState.IDLE) {
            helper.refresh()
        }
        // While the balancer sits in TRANSIENT_FAILURE, a CONNECTING report is ignored and IDLE
        // triggers a new connection request, so the failure picker stays in place until another
        // state arrives.
        if (balancer.currentState == ChannelState.TRANSIENT_FAILURE) {
            if (state == ChannelState.CONNECTING) {
                return
            }
            if (state == ChannelState.IDLE) {
                balancer.requestConnection()
                return
            }
        }
        // Picker chosen by the position of the state in its enum
        val ordinal = state.ordinal
        val picker: Picker
        // Ordinals 0 to 3 map to fixed pickers or a connection-request picker, and anything higher
        // throws. Reordering the ChannelState constants therefore changes which picker each state
        // gets.
        if (ordinal != 0) {
            val subconnection = primary as Subconnection?
            picker = when (ordinal) {
                1 -> FixedPicker(PickOutcome.withSubconnection(subconnection, null))
                2 -> FixedPicker(PickOutcome.withError(event.status))
                3 -> ConnectionRequestPicker(balancer, subconnection)
                else -> throw IllegalArgumentException("Unsupported state:$state")
            }
        } else {
            picker = FixedPicker(PickOutcome.NO_RESULT)
        }
        // currentState is updated only on this path, so the early returns above leave the previous
        // state recorded.
        balancer.currentState = state
        helper.updateState(state, picker)
    }

    /**
     * Serializers are cached per type and then per argument list. A creation failure is caught and
     * stored as whatever Commons.failureOf produces, so later calls return that stored failure
     * instead of retrying.
     */
    override fun serializerFor(kc: KClass<*>, list: ArrayList<*>): Any? {
        val type = eeaaaaae_2.aeaeooeooe(kc)
        val cache = ((secondary as SerializerCache).get(type) as CacheEntry).byArguments
        var cached = cache.get(list)
        if (cached == null) {
            val serializer: Any? = try {
                (primary as BinaryFunction).invoke(kc, list) as KSerializer<*>
            } catch (e: Throwable) {
                Commons.failureOf(e)
            }
            cached = Outcome(serializer)
            // putIfAbsent keeps any entry stored by an earlier caller. That entry wins, and the
            // Outcome just built is dropped.
            val previous = cache.putIfAbsent(list, cached)
            if (previous != null) {
                cached = previous
            }
        }
        // Returns the stored value, which is the failure object when creating the serializer
        // threw.
        return (cached as Outcome).value
    }

    fun logSettings(direction: Int, settings: FrameSettings) {
        if (isEnabledFor()) {
            val stringBuilder = StringBuilder().append(com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction))
                .append(" SETTINGS: ack=false settings=")
            // An EnumMap prints its entries in enum declaration order, so the logged settings have
            // a stable order. Only the ids marked as set are included.
            val enumMap = EnumMap<SettingId, Int>(SettingId::class.java)
            for (entry in SettingId.values()) {
                if (settings.isSet(entry.id)) {
                    enumMap.put(entry, settings.values[entry.id])
                }
            }
            val message = stringBuilder.append(enumMap.toString()).toString()
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Every log method checks this first, with the Logger in primary and the Level in secondary.
     */
    fun isEnabledFor(): Boolean {
        return (primary as Logger).isLoggable(secondary as Level)
    }

    /**
     * Uses the same stale-load check as onDataReady, then reports the failure under the original
     * key with the fetcher's data source.
     */
    override fun onLoadFailed(e: Exception) {
        val target = secondary as SourceStep
        val tryTarget = primary as LoadEntry
        val currentTarget = target.activeLoad
        if (currentTarget == null || currentTarget !== tryTarget) {
            return
        }
        val target2 = secondary as SourceStep
        val tryTarget2 = primary as LoadEntry
        val listener = target2.callback
        val originalKey = target2.originalKey
        val fetcher = tryTarget2.fetcher
        listener.onFailed(originalKey, e, fetcher, fetcher.getDataSource())
    }

    fun logRstStream(direction: Int, streamId: Int, errorCode: FrameError?) {
        if (isEnabledFor()) {
            val message = com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction) + " RST_STREAM: streamId=" + streamId +
                    " errorCode=" + errorCode
            (primary as Logger).log(secondary as Level, message)
        }
    }

    fun logWindowUpdate(direction: Int, streamId: Int, windowSizeIncrement: Long) {
        if (isEnabledFor()) {
            val message = com.ss.ttvideoengine.aaaeaoeo_2.eeooooa(direction) + " WINDOW_UPDATE: streamId=" + streamId +
                    " windowSizeIncrement=" + windowSizeIncrement
            (primary as Logger).log(secondary as Level, message)
        }
    }

    /**
     * Two items match when their keys are equal under ==. Two null keys therefore match.
     */
    override fun areItemsSame(o: Any?, o2: Any?): Boolean {
        val selector = primary as KeySelector
        return selector.keyOf(o) == selector.keyOf(o2)
    }

    override fun eoooeea(internalError: com.moloco.sdk.internal.eeooooa_2) {
        (secondary as com.moloco.sdk.internal.publisher.oeoe_2).eoooeea(internalError)
    }

    /**
     * Only kind 4 has value equality. Every other kind falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this.kind != 4) {
            return super.equals(other)
        }
        var same = false
        // Equality is against a ValuePair or another kind-4 holder with equal first and second
        // strings, nulls matching nulls.
        if (other is MultiHolder && other.kind == 4) {
            return (other.primary as String?) == (this.primary as String?) &&
                    (other.secondary as String?) == (this.secondary as String?)
        }
        // A kind-4 holder also equals a ValuePair with the same first and second strings. The
        // check compares references first, then equals.
        if (other is ValuePair) {
            val first = other.first
            val primary = this.primary as String?
            if (first === primary || (first != null && first == primary)) {
                val secondary = this.secondary as String?
                val second = other.second
                if (second === secondary || (second != null && second == secondary)) {
                    same = true
                }
            }
        }
        return same
    }

    /**
     * Example: ("a", "a") hashes to 97 xor 97, which is 0. Swapping the two strings gives the same
     * hash, and a null string counts as 0.
     */
    override fun hashCode(): Int {
        if (this.kind != 4) {
            return super.hashCode()
        }
        val primary = this.primary as String?
        val hashCode = if (primary != null) primary.hashCode() else 0
        val secondary = this.secondary as String?
        val hashCode2 = if (secondary != null) secondary.hashCode() else 0
        return hashCode xor hashCode2
    }

    override fun toString(): String {
        if (this.kind != 4) {
            return super.toString()
        }
        // Null strings appear as "null", for example Pair{x null}.
        return "Pair{" + (this.primary as String?) + " " + (this.secondary as String?) + "}"
    }

    /**
     * Picks the flow that matches the current element's type. A null element falls back to the
     * flow in secondary, and any type not listed throws MissingBranchError.
     */
    override fun m(): ValueFlow {
        val element = (primary as MutableValueFlow).getValue() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.oaeeoo_2?
        return when (element) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.aeeeoaeo_2 -> element.aaaeaoeo.eoaoeaae.aeaeooeooe as ReadOnlyValueFlow
            is ooaeoooae_2 -> element.aaaeaoeo.aeaeooeooe.aeaeooeooe as ReadOnlyValueFlow
            is eoeaeoaa_2 -> element.aaaeaoeo.oeoa.eeaaaaae as MutableValueFlow
            is aoaeoeae_2 -> element.aaaeaoeo.m()
            null -> secondary as MutableValueFlow
            else -> throw MissingBranchError()
        }
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        (secondary as com.moloco.sdk.internal.publisher.oeoe_2).onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        (secondary as com.moloco.sdk.internal.publisher.oeoe_2).onAdHidden(molocoAd)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        (secondary as com.moloco.sdk.internal.publisher.oeoe_2).onAdShowSuccess(molocoAd)
    }

    // Keeps only the part of the insets that every child of the pager leaves unconsumed
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        // The insets are applied to the pager itself first. If that consumes them, the children
        // are never consulted.
        val applied = ViewInsets.applyToView(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect in primary is reused on every call as scratch space. It starts from the pager's
        // own insets and is lowered to the smallest value any child reports on each side. Example:
        // top 50 with children reporting 50 and 0 gives top 0.
        val rect = primary as Rect
        rect.left = applied.leftInset()
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()
        val viewGroup: ViewGroup = secondary as ViewPager
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            // Every child receives the same insets as the pager, not what earlier children left
            // over.
            val childInsets = ViewInsets.dispatchToChild(viewGroup.getChildAt(i), applied)
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Exceptions thrown by the failure callback are printed, not propagated.
     * FatalErrors.rethrowIfFatal decides which ones still escape.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        try {
            (primary as ResponseCallback).onCallFailure(secondary as ServiceCall, e)
        } catch (error: Throwable) {
            FatalErrors.rethrowIfFatal(error)
            error.printStackTrace()
        }
    }

    /**
     * A parse failure is routed to onCallFailure instead of onCallResponse. Exceptions from either
     * callback are printed after the fatal check, so none of them reach the HTTP layer.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val client = primary as ResponseCallback
        val handler = secondary as ServiceCall
        val parsed: ParsedResponse
        try {
            parsed = handler.parseResponse(response)
        } catch (e3: Throwable) {
            FatalErrors.rethrowIfFatal(e3)
            try {
                client.onCallFailure(handler, e3)
            } catch (e4: Throwable) {
                FatalErrors.rethrowIfFatal(e4)
                e4.printStackTrace()
            }
            return
        }
        try {
            client.onCallResponse(handler, parsed)
        } catch (e3: Throwable) {
            FatalErrors.rethrowIfFatal(e3)
            e3.printStackTrace()
        }
    }

    fun setContentPadding(rCancelClickAreaLeft: Int, rCancelClickAreaTop: Int,
            rCancelImageCenterLeft: Int, rCancelImageCenterTop: Int) {
        val cardView = secondary as CardView
        // The raw padding is stored on the card. The card's own inset rect is then added side by
        // side before applying, so a left value of 8 with an inset of 4 gives 12.
        cardView.aeaeooeooe.set(rCancelClickAreaLeft, rCancelClickAreaTop, rCancelImageCenterLeft, rCancelImageCenterTop)
        val insetRect = cardView.aeoaaeeo
        CardView.aaaeaoeo(cardView, rCancelClickAreaLeft + insetRect.left, rCancelClickAreaTop + insetRect.top, rCancelImageCenterLeft + insetRect.right, rCancelImageCenterTop + insetRect.bottom)
    }

    fun getIntrinsicSize(): MeasureRule {
        // Throws when the state holds no MeasureRule.
        val value = (secondary as ParcelableSnapshotMutableState<*>).value as MeasureRule?
        return (value ?: throw IllegalStateException("Intrinsic size is queried but there is no measure policy in place."))
    }

    fun getLongPreference(key: String): Long? {
        // Returns null when no row matches the key or its long_value is null. The cursor and the
        // bound query are released in finally, even if reading throws.
        val acquire = StoreQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        acquire.bindString(1, key)
        val db = primary as WorkDatabase_Impl
        db.assertNotMainThread()
        val query = Commons.query(db, acquire)
        try {
            val resolvedValue = if (query.moveToFirst() && !query.isNull(0)) query.getLong(0) else null
            return resolvedValue
        } finally {
            query.close()
            acquire.release()
        }
    }

    companion object {
        // Hex of at most the first 64 bytes, with "..." when the buffer is longer
        @JvmStatic
        fun previewBytes(buffer: DataBuffer): String {
            val size = buffer.size
            if (size <= 64L) {
                return buffer.snapshot().hex()
            }
            // Only reached when size is over 64, so Math.min always yields 64. Example: a 100-byte
            // buffer shows its first 64 bytes in hex followed by "...".
            return buffer.snapshotPrefix(Math.min(size, 64L).toInt()).hex() + "..."
        }
    }

    /**
     * Slots are taken in (primary, secondary) order. The Boolean only selects this overload over
     * the three-argument one with reversed order.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, z: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind-12 role. Eager collection of a kind-8 holder wrapping the state starts in the scope
     * during construction, and secondary gets a new mutable flow with its own starting value.
     */
    constructor(state: MutableValueFlow, scope: LaunchScope) {
        kind = 12
        primary = state
        val initial = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.aeeaao_2(2, null)
        Flows.stateIn(MultiHolder(8, state, initial, false), scope, StartModes.EAGER, null)
        secondary = Flows.mutableValueFlow(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.aeeaao_2.aaaeaoeo)
    }

    /**
     * secondary holds the listener built by ShowListenerFactory, and the forwarding methods call
     * that one rather than the raw listener in primary.
     */
    constructor(listener: AdShowListener, service: com.moloco.sdk.internal.services.eaaaeo_2, events: com.moloco.sdk.internal.services.events.eeeoooa_2, first: aooeaoa_2, second: aooeaoa_2, type: AdFormatType) {
        kind = 10
        primary = listener
        secondary = ShowListenerFactory.create(listener, service, events, first, second, type)
    }

    constructor(db: WorkDatabase_Impl) {
        kind = 0
        primary = db
        // Kind-0 role. Preference writes and reads go through this database and the writer created
        // for it.
        secondary = PreferenceWriter(db, 1)
    }

    constructor(scope: androidx.compose.ui.node.aaaeaoeo_2) {
        kind = 23
        primary = scope
        secondary = StateFactory.create(null, Policies.DEFAULT)
    }

    /**
     * Kind-17 role. The layout argument is not stored, and only the pager and compose view are
     * kept.
     */
    constructor(layout: ConstraintLayout, pager: ViewPager2, compose: ComposeView) {
        kind = 17
        primary = pager
        secondary = compose
    }

    constructor(level: Level) {
        kind = 13
        // The logger is named after FrameTransport. Guava's checkNotNull throws
        // NullPointerException with the given message if either value is null.
        val logger: Logger = Logger.getLogger(FrameTransport::class.java.getName())
        secondary = Preconditions.checkNotNull(level, "level")
        primary = Preconditions.checkNotNull(logger, "logger")
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 leaves both slots null, so a value pair must be filled in afterwards. Kind 5 gets
        // two AtomicLong counters, and every other kind gets two WeakHashMaps.
        when (kind) {
            4 -> {
            }
            5 -> {
                primary = AtomicLong()
                secondary = AtomicLong()
            }
            else -> {
                primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                WeakHashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind-18 role. primary is always the OK status, and secondary carries the given value.
     */
    constructor(value: Any?) {
        kind = 18
        primary = Preconditions.checkNotNull(CallStatus.OK, "status")
        secondary = value
    }

    constructor(callback: BinaryFunction) {
        kind = 2
        primary = callback
        // Kind-2 role. serializerFor relies on this fresh SerializerCache.
        secondary = SerializerCache()
    }

    constructor(holder: KeySelector) {
        kind = 16
        primary = holder
        // Kind-16 role. This map is the per-call counter used by filterOverused.
        secondary = LinkedHashMap<Any?, Int>()
    }

    constructor(pager: ViewPager) {
        kind = 1
        secondary = pager
        // Kind-1 role. The Rect is the scratch space reused by onApplyWindowInsets.
        primary = Rect()
    }

    constructor(card: CardView) {
        kind = 22
        // Kind-22 role. primary stays null, and only setContentPadding uses this card.
        secondary = card
    }
}
