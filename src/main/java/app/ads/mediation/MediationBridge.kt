/*
 * Implements many unrelated callback and adapter interfaces in one class, where each instance
 * serves a single role fixed by its constructor through the integer mode and the object stored in
 * box. Most methods cast box to the type their role needs and delegate to it, so calling a method
 * on an instance built for another role fails with a ClassCastException. Methods shared by several
 * roles, such as the HTTP, flow and reward callbacks, branch on mode instead. The companion and
 * the encryption helpers build app-log request data: random key and IV hex strings, and a query
 * string that is gzipped, encrypted and Base64-encoded into a tt_info parameter.
 */
package app.ads.mediation

import accessibility.CommandArguments
import accessibility.ViewCommand
import ads.admob.AdCache
import adloading.AdLoadTask
import ads.AdLoadListener
import ads.AdRequest
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.aoaa_2
import androidx.appcompat.view.menu.aoeaeoaae_2
import androidx.appcompat.view.menu.aoeeoeaoea_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import animation.AnimVector
import animation.ComponentAnimations
import animation.ThresholdAnimations
import animation.VectorAnimationSpec
import applog.AppLogClient
import applog.AppLogEngine
import applog.CustomEncryptor
import applog.IoUtils
import com.bytedance.applog.IAppLogInstance
import com.bytedance.applog.encryptor.EncryptorUtil
import com.cybelor.reels.AdTracker
import com.cybelor.reels.activity.OpenActivity
import com.facebook.FacebookSdk
import com.facebook.FacebookException
import com.facebook.internal.aeaaaoeea_2
import com.facebook.internal.oeeae_2
import com.facebook.internal.ooeaaaaaao_2
import com.facebook.login.ooaaoo_2
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import coroutines.CallContinuation
import drawable.LazyDrawableResource
import durations.TimeoutDefaults
import emoji.LoadTracker
import emojistate.FixedBooleanState
import emojistate.LoadStateCallback
import flow.Collector
import flow.FlowSource
import flow.ForwardingCollector
import flow.SharedSource
import flow.UpstreamFlow
import flow.ValueFlow
import flowscope.ScopedCollect
import flowscope.ScopedCoroutine
import hosts.ActivityHost
import http.BodyFuture
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import httperror.ResponseException
import imaging.DrawableTranscoder
import lazylist.ListScrollState
import lazylist.MeasuredListItem
import openad.OpenAdListener
import openad.OpenAdMessages
import prefetching.PrefetchState
import profiling.InstallResultCallback
import resources.DecodedResource
import rewarded.LoadedAd
import rewarded.RewardedAdHolder
import rewards.RewardRelay
import shared.FloatVectorSpec
import shared.PagerAccessibility
import springs.UniformAnimations
import state.EqualityPolicies
import state.StateFactory
import state.ValueState
import support.EmptyPrefetchHandle
import support.PrefetchHandle
import support.PrefetchRequest
import support.PrefetchScheduler
import support.TranscodeOptions
import textunit.TextSize
import textunit.TextSizeType
import timing.TimeoutPolicy
import utils.InternalUtils
import webview.WebViewFactory
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import javax.crypto.KeyGenerator
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject

// Shared callback object; `mode` selects the behaviour and `box` holds the wrapped target.
class MediationBridge : DrawableTranscoder, VectorAnimationSpec, ValueFlow, aoeeoeaoea_2, ViewCommand,
    ResponseCallback, InterstitialAdListener, OnUserEarnedRewardListener, ooeaaaaaao_2, ooaaoo_2, WebViewFactory,
    AdLoadListener, InstallResultCallback, OpenAdListener {

    /**
     * Chooses the branch in methods shared by several roles: 9 in the HTTP callbacks, 6, 12 and 17
     * in collect, 13 in the reward callback, and 19 in the single-argument constructor.
     */
    @JvmField
    val mode: Int

    /**
     * Target object for the current role; each method casts it to the type that role expects, so
     * its runtime type must match the methods that will be called.
     */
    @JvmField
    var box: Any? = null

    companion object {
        @JvmField
        val ttDataKeys = arrayOf("tt_data", "device_platform")

        @JvmField
        val commonParamKeys = arrayOf("aid", "version_code", "ab_version", "iid", "device_platform")

        /**
         * Names of the query parameters that encryptUrlQuery keeps in plain form; encryptUrlQuery
         * reads exactly these four entries by index, so the loop bound there must change with this
         * array.
         */
        @JvmField
        val deviceParamKeys = arrayOf("aid", "app_version", "tt_data", "device_id")

        // Adds a random AES key and IV (both hex) to the request body when encryption is on.
        @JvmStatic
        fun putEncryptionKeys(instance: IAppLogInstance, json: JSONObject) {
            // Nothing is added to the body when the instance does not ask for encryption and
            // compression.
            if (instance.getEncryptAndCompress()) {
                val keys: Array<String?>? = try {
                    val generated = arrayOfNulls<String>(2)
                    val generator = KeyGenerator.getInstance("AES")
                    val random = SecureRandom()
                    // A 128-bit key gives 16 bytes, which toHex turns into 32 characters; the
                    // 8-byte IV becomes 16 characters, matching the length checks below.
                    generator.init(128, random)
                    generated[0] = toHex(generator.generateKey().encoded)
                    val iv = ByteArray(8)
                    random.nextBytes(iv)
                    generated[1] = toHex(iv)
                    // Any empty or wrongly sized value discards both, so key and iv are always
                    // added together or not at all.
                    if (TextUtils.isEmpty(generated[0]) || generated[0]!!.length != 32
                        || TextUtils.isEmpty(generated[1]) || generated[1]!!.length != 16
                    ) {
                        null
                    } else {
                        generated
                    }
                } catch (e: Throwable) {
                    null
                }
                // A failure to generate keys leaves keys null and the body unchanged; errors from
                // json.put are swallowed as well.
                if (keys != null) {
                    try {
                        json.put("key", keys[0])
                        json.put("iv", keys[1])
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        @JvmStatic
        fun toHex(bytes: ByteArray?): String {
            val builder = StringBuilder()
            var i = 0
            while (bytes != null && i < bytes.size) {
                val s = Integer.toHexString(bytes[i].toInt() and 0xff)
                if (s.length == 1) {
                    builder.append('0')
                }
                builder.append(s)
                i++
            }
            return builder.toString()
        }
    }

    /**
     * Stores only the mode; the flag argument does not affect the instance.
     */
    constructor(mode: Int, flag: Boolean) {
        this.mode = mode
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        box = target
    }

    constructor(mode: Int) {
        this.mode = mode
        // Mode 19 holds a TimeoutPolicy built from the default value in minutes; every other mode
        // holds the SDK's authentication token SharedPreferences.
        when (mode) {
            19 -> {
                val unit = TimeUnit.MINUTES
                box = TimeoutPolicy(TimeoutDefaults.defaultValue, unit)
            }
            else -> {
                val sharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                box = sharedPreferences
            }
        }
    }

    constructor(list: List<*>) {
        // Mode 12 makes collect emit the list's items in order.
        mode = 12
        box = list
    }

    constructor(ratio: Float, factor: Float, threshold: AnimVector?) {
        mode = 4
        // A non-null threshold selects ThresholdAnimations, otherwise UniformAnimations; the spec
        // built here backs durationNanos, valueAt, velocityAt and endVelocity.
        val animations: ComponentAnimations = if (threshold != null) ThresholdAnimations(ratio, factor, threshold)
        else UniformAnimations(ratio, factor)
        box = FloatVectorSpec(animations)
    }

    constructor(host: ActivityHost) {
        mode = 16
        box = host
    }

    override fun isInfinite(): Boolean {
        // The cast only checks that this instance holds an animation spec; the answer is always
        // false.
        box as FloatVectorSpec
        return false
    }

    override fun onAdDismissed(error: String?) {
        val activity = box as OpenActivity
        // A non-null error is shown to the user first, but the close is tracked and main is opened
        // in every case.
        if (error != null) {
            val tag = OpenAdMessages.tag
            OpenAdMessages.show(activity.hostContext(), error)
        }
        AdTracker.trackClose(if (activity.isHot()) "ads_open_hot" else "ads_open_cold")
        activity.jumpToMain()
    }

    // Keeps only the device parameters in the query and appends the rest, compressed and encrypted, as tt_info.
    fun encryptUrlQuery(url: String?): String? {
        // Null or empty URLs, and any URL while encryption is disabled, are returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!(box as AppLogClient).encryptEnabled) {
            return url
        }
        val uri = Uri.parse(url)
        val encodedQuery = uri.encodedQuery
        val list = ArrayList<Pair<String, String?>>()
        val keys = deviceParamKeys
        // Example: for ?aid=1&iid=2&device_id=3 the loop keeps aid and device_id and drops iid
        // from the plain query; parameters with empty values are also dropped.
        for (i in 0 until 4) {
            val key = keys[i]
            val value = uri.getQueryParameter(key)
            if (!TextUtils.isEmpty(value)) {
                list.add(Pair(key, value))
            }
        }
        val builder = uri.buildUpon()
        builder.clearQuery()
        for (pair in list) {
            builder.appendQueryParameter(pair.first, pair.second)
        }
        // The whole original encoded query, including the kept parameters, is what gets compressed
        // and encrypted; a URL without a query passes null, which compressAndEncrypt catches and
        // logs.
        val bytes = Base64.encode(compressAndEncrypt(encodedQuery), Base64.URL_SAFE)
        builder.appendQueryParameter("tt_info", String(bytes))
        return builder.build().toString()
    }

    /**
     * Requires box to be a Parcel; writeTextUnit relies on this and on writeFloat.
     */
    fun writeByte(value: Byte) {
        (box as Parcel).writeByte(value)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        when (mode) {
            // In mode 9 a non-successful HTTP status completes the future exceptionally with a
            // ResponseException; other modes resume the continuation with the response whatever
            // its status.
            9 -> {
                val successful = response.raw.isSuccessful()
                val future = box as BodyFuture
                if (successful) {
                    future.complete(response.body)
                } else {
                    future.completeExceptionally(ResponseException(response))
                }
            }
            else -> (box as CallContinuation).resumeWith(Result.success(response))
        }
    }

    fun loadedState(): ValueState {
        val tracker = LoadTracker.get()
        val state: ValueState
        // A load state of 1 gives a constant true state; otherwise a mutable state starting at
        // false is registered with the tracker through LoadStateCallback, so it can change after
        // this returns.
        if (tracker.loadState() == 1) {
            state = FixedBooleanState(true)
        } else {
            val mutableState = StateFactory.mutableState(false, EqualityPolicies.structural)
            tracker.register(LoadStateCallback(mutableState, this))
            state = mutableState
        }
        return state
    }

    override fun transcode(resource: DecodedResource?, options: TranscodeOptions?): DecodedResource? {
        // A null resource stays null; otherwise it is wrapped with the Resources held in box.
        return if (resource == null) null else LazyDrawableResource(box as Resources, resource)
    }

    override fun durationNanos(initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): Long {
        return (box as FloatVectorSpec).durationNanos(initial, target, initialVelocity)
    }

    override suspend fun collect(collector: Collector) {
        when (mode) {
            6 -> {
                val block = ScopedCollect(box as FlowSource, collector, null)
                // Runs the scoped collect block undispatched on the caller's continuation; the
                // lambda returns either the block's result or COROUTINE_SUSPENDED, which decides
                // whether the caller suspends.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = ScopedCoroutine(continuation, continuation.context)
                    InternalUtils.startUndispatched(scope, scope, block)
                }
            }
            12 -> {
                // Each emit suspends until the collector has handled the item, so items arrive one
                // at a time in list order.
                for (item in box as List<*>) {
                    collector.emit(item)
                }
            }
            // Modes 17 and the default both wrap the collector in a ForwardingCollector, with 2
            // and 7 respectively as the second argument.
            17 -> (box as UpstreamFlow).collect(ForwardingCollector(collector, 2))
            else -> {
                (box as SharedSource).collect(ForwardingCollector(collector, 7))
                // The shared source never finishes, so the caller stays suspended.
                suspendCoroutineUninterceptedOrReturn<Unit> { COROUTINE_SUSPENDED }
            }
        }
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        // The factory's raw result is converted through InternalUtils.asBoundary into the boundary
        // interface type; getStatics and getWebkitToCompatConverter follow the same pattern.
        return InternalUtils.asBoundary(
            WebViewProviderBoundaryInterface::class.java,
            (box as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun onFailure(call: HttpCall, error: Throwable) {
        when (mode) {
            // Transport failures complete the mode-9 future exceptionally, or resume other modes'
            // continuations with a failed Result.
            9 -> (box as BodyFuture).completeExceptionally(error)
            else -> (box as CallContinuation).resumeWith(Result.failure(error))
        }
    }

    override fun valueAt(
        playTime: Long,
        initial: AnimVector,
        target: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (box as FloatVectorSpec).valueAt(playTime, initial, target, initialVelocity)
    }

    override fun velocityAt(
        playTime: Long,
        initial: AnimVector,
        target: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (box as FloatVectorSpec).velocityAt(playTime, initial, target, initialVelocity)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun supportedFeatures(): Array<String> {
        return (box as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Codes without a name here, such as 9, give an empty message.
        val s: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to a Throwable, so data must then
        // be a Throwable or null; all other codes are logged at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s)
        } else {
            Log.e("ProfileInstaller", s, data as Throwable?)
        }
        (box as ProfileInstallReceiver).setResultCode(code)
    }

    fun onOaidReady(map: HashMap<*, *>?) {
        // Posts message 17 with the map only when the device header exists, has no oaid entry yet
        // and the map is non-null; otherwise the call does nothing.
        if ((box as AppLogEngine).device.header() != null
            && (box as AppLogEngine).device.header()?.opt("oaid") == null && map != null
        ) {
            (box as AppLogEngine).handler.obtainMessage(17, map).sendToTarget()
        }
    }

    // Writes the unit type as a byte (0, 1 or 2) followed by the value unless the type is unspecified.
    fun writeTextUnit(value: Long) {
        // Example: a value whose type matches 4294967296L writes byte 1 and then its float; an
        // unspecified type writes byte 0 and no float, and a type matching neither known value
        // also writes 0 but is followed by its float.
        val type = TextSize.typeOf(value)
        val unspecified = TextSizeType.sameType(type, 0L)
        var kind = 0
        if (!unspecified) {
            if (TextSizeType.sameType(type, 4294967296L)) {
                kind = 1
            } else if (TextSizeType.sameType(type, 8589934592L)) {
                kind = 2
            }
        }
        writeByte(kind.toByte())
        if (!TextSizeType.sameType(TextSize.typeOf(value), 0L)) {
            writeFloat(TextSize.valueOf(value))
        }
    }

    override fun endVelocity(initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (box as FloatVectorSpec).endVelocity(initial, target, initialVelocity)
    }

    override fun eoooeea(): Activity? {
        return (box as ActivityHost).activity()
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return InternalUtils.asBoundary(
            StaticsBoundaryInterface::class.java,
            (box as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return InternalUtils.asBoundary(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (box as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    fun offsetOfItem(index: Int): Int {
        // Searches only visible items; an item that is not visible, or not found, gives 0, the
        // same as an item whose offset is 0.
        val visibleItems = (box as ListScrollState).layoutInfo().visibleItems
        val size = (visibleItems as List<*>).size
        var found: MeasuredListItem? = null
        for (i in 0 until size) {
            val item = visibleItems[i] as MeasuredListItem
            if (item.index == index) {
                found = item
                break
            }
        }
        return found?.offset ?: 0
    }

    fun schedulePrefetch(index: Int, constraints: Long): PrefetchHandle {
        val state = box as PrefetchState?
        val handle: PrefetchHandle
        // Without a prefetch state a shared empty handle is returned and nothing is scheduled.
        if (state != null) {
            handle = PrefetchRequest(state, index, constraints)
            val scheduler = state.scheduler as PrefetchScheduler
            scheduler.queue.enqueue(handle)
            // The scheduler is posted to its host only while posted is false; while it stays true,
            // further requests are only queued.
            if (!scheduler.posted) {
                scheduler.posted = true
                scheduler.host.post(scheduler)
            }
        } else {
            handle = EmptyPrefetchHandle.instance
        }
        return handle
    }

    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = box as VungleInterstitialAdapter
        // Each ad event below is forwarded, with the adapter as source, to the listener obtained
        // from eoeao, and dropped when that listener is null.
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdClicked(adapter)
        }
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val adapter = box as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val adapter = box as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdFailedToLoad(adapter, error)
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        // A failure to play is only logged; unlike a failed load it is not forwarded to the
        // adapter's listener.
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = box as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdLeftApplication(adapter)
        }
    }

    override fun onAdLoaded() {
        val task = box as AdLoadTask
        (task.cache as AdCache).loaded.put((task.request as AdRequest).key, task.ad as LoadedAd)
    }

    override fun onAdShow() {
        val activity = box as OpenActivity
        // The flag is set before the show is tracked, with the same hot or cold label used when
        // the ad is dismissed.
        activity.adShown = true
        AdTracker.trackShow(if (activity.isHot()) "ads_open_hot" else "ads_open_cold")
    }

    override fun onAdStart(baseAd: BaseAd) {
        val adapter = box as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdOpened(adapter)
        }
    }

    override fun onMenuItemSelected(menu: aoeaeoaae_2, item: MenuItem): Boolean {
        // Returns false to report that item selection is not handled here.
        return false
    }

    override fun onMenuModeChange(menu: aoeaeoaae_2) {
        val actionBar = box as aoaa_2
        val overflowMenuShowing = actionBar.aaaeaoeo.aaaeaoeo.isOverflowMenuShowing()
        val callback = actionBar.aooaooee
        // When the overflow menu is showing the panel is closed; otherwise it is opened only if
        // onPreparePanel with panel 0 accepts the menu.
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        when (mode) {
            // Mode 13 notifies the rewarded ad holder's callback; every other mode notifies the
            // relay's callback.
            13 -> (box as RewardedAdHolder).callback.onUserEarnedReward()
            else -> (box as RewardRelay).callback.onUserEarnedReward()
        }
    }

    // Estimated scroll distance to the given item, using the average visible item size.
    fun distanceTo(index: Int, offset: Int): Float {
        val state = box as ListScrollState
        val layoutInfo = state.layoutInfo()
        val visibleItems = layoutInfo.visibleItems
        val size = (visibleItems as List<*>).size
        var total = 0
        for (i in 0 until size) {
            total += (visibleItems[i] as MeasuredListItem).size
        }
        // Needs at least one visible item, since the integer average divides by their count.
        // Example: sizes 100, 100 and 100 with spacing 10 give 110; index 5 with first visible 2
        // gives 330; offset -50 adds -50, and a first visible offset of 20 leaves 260.
        val averageSize = total / visibleItems.size + layoutInfo.itemSpacing
        val indexDelta = index - state.firstVisibleIndex()
        // The offset's magnitude is capped at one average item before its sign is restored.
        val min = Math.min(Math.abs(offset), averageSize)
        return (averageSize * indexDelta).toFloat() + (if (offset < 0) min * -1 else min) - state.firstVisibleOffset()
    }

    fun writeFloat(value: Float) {
        (box as Parcel).writeFloat(value)
    }

    // Gzips the text when encryption is enabled, then encrypts it.
    fun compressAndEncrypt(text: String?): ByteArray {
        // With encryption off the raw UTF-8 bytes are returned as they are; with it on they are
        // gzipped and then encrypted.
        val stream = ByteArrayOutputStream(8192)
        var gzipStream: GZIPOutputStream? = null
        try {
            if ((box as AppLogClient).encryptEnabled) {
                gzipStream = GZIPOutputStream(stream)
                gzipStream.write(text!!.toByteArray(Charsets.UTF_8))
            } else {
                stream.write(text!!.toByteArray(Charsets.UTF_8))
            }
        } catch (e: Throwable) {
            (box as AppLogClient).logger
                .error(Collections.singletonList("EncryptUtils"), "Convert string to bytes failed", e)
        } finally {
            // The gzip stream is handed to closeQuietly before the buffer is read, so the
            // compressed output must be finished when toByteArray runs; a failure while writing is
            // logged and leaves whatever the buffer holds.
            IoUtils.closeQuietly(gzipStream)
        }
        var bytes = stream.toByteArray()
        if ((box as AppLogClient).encryptEnabled) {
            // A custom encryptor from the init config takes precedence; without one, or without a
            // config, EncryptorUtil encrypts the bytes.
            if ((box as AppLogClient).getInitConfig() != null
                && (box as AppLogClient).getInitConfig().getEncryptor() != null
            ) {
                val encryptor = (box as AppLogClient).getInitConfig().getEncryptor()
                val length = bytes.size
                bytes = (encryptor as CustomEncryptor).encrypt(bytes, length)
            } else {
                bytes = EncryptorUtil.encrypt(bytes, bytes.size)
            }
        }
        return bytes
    }

    override fun ooeoooee(bundle: Bundle?, error: FacebookException?) {
        val activity = (box as oeeae_2).getActivity()
        if (activity != null) {
            val intent = activity.intent
            // Sets RESULT_OK (-1) when there is no error and RESULT_CANCELED (0) otherwise, with
            // the intent built by aeaaaoeea_2.eaoaa, then finishes; nothing happens when there is
            // no activity.
            activity.setResult(if (error == null) -1 else 0, aeaaaoeea_2.eaoaa(intent, bundle, error))
            activity.finish()
        }
    }

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        // The target page is the item after the current one of the view passed in, while the page
        // change is applied to the pager held in box.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (box as PagerAccessibility).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.eeeoooa(next, true)
        }
        // Reports the command as handled even when user input is disabled and the page does not
        // move.
        return true
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (box as ActivityHost).startForResult(intent, requestCode)
    }

    /**
     * The load is forwarded only when eoeao returns a listener; a null listener drops the event.
     */
    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = box as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.eoeao(adapter) != null) {
            VungleInterstitialAdapter.eoeao(adapter).onAdLoaded(adapter)
        }
    }
}
