package tasks

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Pair
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import analytics.ErrorCode
import analytics.ErrorEvent
import analytics.ErrorReporter
import androidx.appcompat.widget.aooaaeooaa_2
import androidx.recyclerview.widget.aooaooee_2
import appevents.RootViewFinder
import appevents.SessionLogger
import appevents.SessionState
import batch.EventBatch
import com.bytedance.applog.IOaidObserver
import com.bytedance.applog.log.LoggerImpl
import com.facebook.FacebookSdk
import crashshield.CrashShield
import errors.ErrorFormatter
import ignite.IgniteServiceConnection
import install.InstallPrefs
import lifecycle.ActivityPauseEvent
import listeners.ListenerEvent
import listeners.ListenerRegistry
import logging.IgniteLog
import paths.PathUtils
import refresh.PendingUpdate
import scroll.AutoScroller
import sensitive.SensitiveViewFilter
import status.Status
import timer.ChannelTimer
import tracking.CallbackTask
import tracking.DeprecatedFileCleaner
import tracking.ExposureCheckTask
import tracking.LogEngine
import tracking.OaidManager
import tracking.OnceTask
import viewindex.ViewObserver
import viewindex.ViewProcessor
import viewindex.ViewTree
import java.io.File
import java.util.UUID

/**
 * Runs one of several actions on [payload], selected by [taskId].
 */
class DispatchRunnable(@JvmField val payload: Any?, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val subchannel = (payload as SubchannelTask).subchannel as Subchannel
                val transport = subchannel.pendingShutdownTransport
                // Both pending fields are cleared before shutdown, so the subchannel no longer
                // holds this transport or its task.
                subchannel.pendingShutdownTask = null
                subchannel.pendingShutdownTransport = null
                transport.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }
            1 -> {
                ((payload as ChannelTimer).target as ChannelImpl).refresh()
            }
            2 -> {
                val channel = (payload as ChannelOwner).channel
                channel.scheduler.reset()
                // The scheduler is always reset, but the idle timer restarts only while the
                // channel is enabled.
                if (channel.enabled) {
                    channel.idleTimer.restart()
                }
            }
            3 -> {
                val call = payload as PendingCall
                val calls = call.scope.channel.pendingCalls
                // A null list means the last call was already removed and the channel released, so
                // nothing is left to do.
                if (calls != null) {
                    calls.remove(call)
                    val scope = call.scope
                    // Once the last pending call is gone, the channel is marked unused and the
                    // list is nulled. The transport is shut down only if channel shutdown has
                    // begun.
                    if (scope.channel.pendingCalls.isEmpty()) {
                        val channel = scope.channel
                        channel.usageTracker.setInUse(channel.callsKey, false)
                        val sameChannel = scope.channel
                        // Nulling the list makes later removals on this channel stop at the null
                        // check above.
                        sameChannel.pendingCalls = null
                        if (sameChannel.shuttingDown.get()) {
                            scope.channel.pendingTransport.shutdownNow(ChannelImpl.SHUTDOWN_STATUS)
                        }
                    }
                }
            }
            4 -> {
                val subchannel = (payload as SubchannelRef).subchannel
                val status = ChannelImpl.RESET_STATUS
                val task = StatusTask(subchannel, status, 0)
                // The reset status is delivered on the subchannel's own executor, not on this
                // thread.
                subchannel.executor.execute(task)
            }
            5 -> {
                (payload as ListenerTask).listener.onTransportReady()
            }
            6 -> {
                val stream = payload as CallStream
                // A closed stream never gets onStreamReady.
                if (!stream.closed) {
                    stream.listener.onStreamReady()
                }
            }
            7 -> {
                val task = payload as DrainTask
                val stream = task.owner.stream
                val substream = task.substream
                stream.drain(substream)
            }
            8 -> {
                (payload as ScheduledAction).execute()
            }
            9 -> {
                val connection = payload as IgniteServiceConnection
                synchronized(connection.lock) {
                    val intent = Intent()
                    intent.setClassName(connection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    val context = connection.context
                    if (context != null) {
                        try {
                            // Flag 1 is Context.BIND_AUTO_CREATE. Binding happens under
                            // connection.lock.
                            context.bindService(intent, connection, 1)
                        } catch (e: Throwable) {
                            val args = arrayOf<Any>(e)
                            val logger = IgniteLog.INSTANCE.logger
                            logger?.e("Failed to bind IgniteRemoteService", *args)
                            val message = e.message
                            // "Too many bind requests" failures are only logged. Every other
                            // failure, including one with no message, is also reported.
                            if (message == null || !message.contains("Too many bind requests")) {
                                ErrorReporter.report(
                                    ErrorEvent.ONE_DT_GENERAL_ERROR,
                                    ErrorFormatter.describe(e, ErrorCode.IGNITE_SERVICE_UNAVAILABLE)
                                )
                            }
                        }
                    }
                }
            }
            10 -> {
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        try {
                            val observer = payload as ViewObserver
                            val rootActivityRef = if (!CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                                try {
                                    observer.activityReference
                                } catch (t: Throwable) {
                                    CrashShield.handleThrowable(ViewObserver::class.java, t)
                                    null
                                }
                            } else {
                                null
                            }
                            // If the crash shield has marked ViewObserver, the reference is null
                            // and `!!` throws. The Exception catch below then drops the whole
                            // pass.
                            val rootView = RootViewFinder.getRootView(rootActivityRef!!.get() as Activity?)
                            val activityRef = if (!CrashShield.isObjectCrashing(ViewObserver::class.java)) {
                                try {
                                    observer.activityReference
                                } catch (t: Throwable) {
                                    CrashShield.handleThrowable(ViewObserver::class.java, t)
                                    null
                                }
                            } else {
                                null
                            }
                            val activity = activityRef!!.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (child in ViewTree.collectViews(rootView)) {
                                    // Sensitive views are never passed to the processor.
                                    if (SensitiveViewFilter.isSensitive(child)) {
                                        continue
                                    }
                                    val text = ViewTree.getText(child)
                                    // Only texts of 1 to 300 characters are processed; empty and
                                    // longer texts are skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewProcessor.process(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                            // Ordinary exceptions are dropped; only other throwables reach the crash shield.
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(this, t)
                    }
                }
            }
            11 -> {
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        if (SessionState.currentSession == null) {
                            // If no session exists, one is started at the pause time, so the end
                            // below always has a session to log.
                            SessionState.currentSession = aooaooee_2((payload as ActivityPauseEvent).timestamp, null)
                        }
                        // A foreground count of zero or less means no activity is visible. The
                        // session is ended, and its stored keys and source-application keys are
                        // removed.
                        if (SessionState.foregroundCount.get() <= 0) {
                            SessionLogger.logSessionEnd(
                                (payload as ActivityPauseEvent).activityName as String,
                                SessionState.currentSession,
                                SessionState.appId
                            )
                            val edit = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit()
                            edit.remove("com.facebook.appevents.SessionInfo.sessionStartTime")
                            edit.remove("com.facebook.appevents.SessionInfo.sessionEndTime")
                            edit.remove("com.facebook.appevents.SessionInfo.interruptionCount")
                            edit.remove("com.facebook.appevents.SessionInfo.sessionId")
                            edit.apply()
                            val edit2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit()
                            edit2.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")
                            edit2.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink")
                            edit2.apply()
                            SessionState.currentSession = null
                        }
                        synchronized(SessionState.lock) {
                            // The pending task is cleared under the same lock whether or not the
                            // session ended.
                            SessionState.pendingTask = null
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(this, t)
                    }
                }
            }
            12 -> {
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        EventBatch.flush(payload as EventBatch)
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(this, t)
                    }
                }
            }
            13 -> {
                val registry = payload as ListenerRegistry
                if (!CrashShield.isObjectCrashing(this)) {
                    try {
                        val listenerSet = if (!CrashShield.isObjectCrashing(ListenerRegistry::class.java)) {
                            try {
                                registry.listeners
                            } catch (t: Throwable) {
                                CrashShield.handleThrowable(ListenerRegistry::class.java, t)
                                null
                            }
                        } else {
                            null
                        }
                        // Dispatch works on a copy, so changes to the registry during dispatch do
                        // not affect this pass. A null listener set throws here and is handled by
                        // the outer catch.
                        val snapshot = ArrayList(listenerSet!!)
                        val event = ListenerEvent.UPDATE
                        if (!CrashShield.isObjectCrashing(ListenerRegistry::class.java)) {
                            try {
                                registry.dispatch(snapshot, event)
                            } catch (t: Throwable) {
                                CrashShield.handleThrowable(ListenerRegistry::class.java, t)
                            }
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(this, t)
                    }
                }
            }
            14 -> {
                val task = payload as ExposureCheckTask
                val activity = task.exposureManager.getCurrActivity()
                if (activity != null) {
                    task.exposureManager.`checkViewExposureFromActivity$agent_liteGlobalRelease`(activity)
                }
            }
            15 -> {
                val engine = payload as LogEngine
                // A blocked getConfig is treated the same as having no config, so nothing is
                // flushed.
                val config = if (engine.isApiBlocked("getConfig")) null else engine.runtime.config
                // Flushing on entering background needs a config that is not disabled and has
                // "enter_background_not_send" unset or false.
                if (!(config == null || config.disabled || config.prefs.getBoolean("enter_background_not_send", false))) {
                    (payload as LogEngine).flush()
                }
            }
            16 -> {
                val manager = payload as OaidManager
                val cache = manager.cache
                val lock = manager.lock
                LoggerImpl.global().debug(1, "Oaid#initOaid")
                try {
                    lock.lock()
                    LoggerImpl.global().debug(1, "Oaid#initOaid exec")
                    val cached = cache.load()
                    LoggerImpl.global().debug(1, "Oaid#initOaid fetch={}", cached)
                    if (cached != null) {
                        // Cached values are published first, so they stay in effect when the
                        // provider returns no id.
                        OaidManager.currentOaid = cached.aooaooee as String?
                        OaidManager.currentOaidInfo = cached.aaaeaoeo()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val context = manager.context
                    val provider = manager.provider
                    val id: String?
                    val enabled: Boolean?
                    if (provider != null) {
                        val result = provider.fetch(context)
                        id = result.id
                        enabled = result.enabled
                        manager.extraInfo = result.extra
                    } else {
                        id = null
                        enabled = null
                    }
                    val pair = Pair(id, enabled)
                    // Only the provider fetch is timed; the cache load is left out.
                    val elapsed = SystemClock.elapsedRealtime() - elapsedRealtime
                    var model: aooaaeooaa_2? = null
                    // The cache is rewritten only when the provider gave a non-null id.
                    if (pair.first != null) {
                        var savedId: String? = null
                        val count: Int
                        if (cached != null) {
                            savedId = cached.eeeoooa as String?
                            count = (cached.oooa as Int) + 1
                        } else {
                            count = -1
                        }
                        // The request id from the cache is reused. A new UUID is made only when
                        // none was saved.
                        val requestId = if (TextUtils.isEmpty(savedId)) UUID.randomUUID().toString() else savedId
                        // With no cached entry, count is -1 and is stored as 1. Otherwise it is
                        // the cached count plus one, so a cached 3 becomes 4.
                        val fetchCount = if (count <= 0) 1 else count
                        model = aooaaeooaa_2(
                            pair.first as String, requestId, pair.second as Boolean?, elapsed,
                            System.currentTimeMillis(), fetchCount, manager.extraInfo
                        )
                        (cache.preferences as SharedPreferences).edit()
                            .putString("oaid", model.eaaooaoeo().toString()).apply()
                    }
                    if (model != null) {
                        OaidManager.currentOaid = model.aooaooee as String?
                        OaidManager.currentOaidInfo = model.aaaeaoeo()
                    }
                    LoggerImpl.global().debug(1, "Oaid#initOaid oaidModel={}", model)
                } finally {
                    // Observers and the listener run after unlocking, even if loading threw. They
                    // then get whatever currentOaid and currentOaidInfo already hold.
                    lock.unlock()
                    OaidManager.notifyOaid(IOaidObserver.Oaid(OaidManager.currentOaid), OaidManager.observers())
                    val listener = OaidManager.oaidListener
                    if (listener != null) {
                        listener.onOaidLoaded(OaidManager.currentOaidInfo)
                    }
                }
            }
            17 -> {
                val cleaner = payload as DeprecatedFileCleaner
                try {
                    var i = 0
                    while (i < cleaner.directories.size) {
                        val names = arrayOf("openudid", "clientudid", "serial_number", "sim_serial_number", "udid", "device_id")
                        // Every one of the six names is tried in every directory, for example
                        // "<dir>/udid.dat".
                        for (j in 0 until 6) {
                            val name = names[j]
                            // Each file has its own try, so one failed delete is logged and the
                            // rest continue.
                            try {
                                val directory = cleaner.directories[i] as String?
                                if (!TextUtils.isEmpty(directory)) {
                                    val path = PathUtils.newBuilder(directory).append(File.separator).append(name)
                                        .append(".dat").toString()
                                    val file = File(path)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            } catch (e: Exception) {
                                LoggerImpl.global().error("DeprecatedFileCleaner execute failed", e)
                            }
                        }
                        i++
                    }
                } catch (ignored: Exception) {
                    // Cleanup failures are ignored.
                }
            }
            18 -> {
                (payload as CallbackTask).callback.onSuccess()
            }
            19 -> {
                (InstallPrefs.INSTANCE.getPreferences(payload as Application) as SharedPreferences).edit()
                    .putBoolean("_install_started_v2", true).apply()
            }
            // done is set only after the action returns; if the action throws, it stays false.
            20 -> {
                (payload as OnceTask).action.run()
                (payload as OnceTask).done = true
            }
            21 -> {
                val autoScroller = payload as AutoScroller
                if (autoScroller.animating) {
                    val needsReset = autoScroller.needsReset
                    val scroller = autoScroller.scroller
                    if (needsReset) {
                        autoScroller.needsReset = false
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = currentAnimationTimeMillis
                        scroller.stopTime = -1L
                        // Seeding deltaTime here keeps it non-zero, so the check below does not
                        // throw after a reset.
                        scroller.deltaTime = currentAnimationTimeMillis
                        scroller.stopValue = 0.5f
                    }
                    // A stopTime of -1 means no stop is requested. Animation ends only once the
                    // ramp-down after a real stopTime has fully passed, or when shouldAnimate()
                    // says no.
                    if ((scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false
                    } else {
                        val needsCancel = autoScroller.needsCancel
                        val target = autoScroller.target
                        if (needsCancel) {
                            autoScroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // 3 is MotionEvent.ACTION_CANCEL
                            val cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            // The target gets one ACTION_CANCEL, so its own touch handling stops
                            // while auto-scroll drives the list.
                            target.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.getValueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - scroller.deltaTime
                        // Advancing deltaTime each frame makes the next elapsed value cover only
                        // one frame.
                        scroller.deltaTime = currentAnimationTimeMillis
                        // The factor 4v − 4v² peaks at 1 when v is 0.5 and drops to 0 at v = 0 or
                        // 1. For example, with v = 0.5, 16 ms elapsed and velocity 2, the list
                        // scrolls by 16 × 1 × 2 = 32.
                        val scrollBy = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt()
                        autoScroller.listView.scrollListBy(scrollBy)
                        // The runnable reposts itself and keeps running every frame until
                        // animating is cleared.
                        target.postOnAnimation(this)
                    }
                }
            }
            else -> {
                val update = payload as PendingUpdate
                // scheduled is cleared before process() runs, not after.
                update.scheduled = false
                update.process()
            }
        }
    }
}
