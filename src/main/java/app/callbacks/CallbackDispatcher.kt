/*
 * A single class that serves as a listener, continuation or handler for many unrelated Firebase,
 * ExoPlayer, Material, video-engine and ad callbacks. Each instance holds a target object and an
 * integer tag. Every callback method casts target to the type it expects and either forwards to it
 * or does a little work on it. Methods with more than one behaviour switch on tag, and methods
 * with one behaviour ignore it. The tag and the target's runtime type must agree, because a
 * mismatch surfaces as a ClassCastException only when the callback fires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import viewcommand.SessionListener
import viewcommand.ViewActionHandler
import insets.ResultListener
import insets.WindowInsetsCompat
import registry.RegistryHolder
import compose.ComposeCallback
import compose.ContextHolder
import progress.ProgressListener
import lists.ListUtils
import charsets.Encodings
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.c
import com.applovin.impl.sdk.d
import com.applovin.impl.v4
import com.cybelor.reels.common.ReelsFCMService
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.ViewSnapshot
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.util.Assert
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.ss.texturerender.VideoSurface
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.strategy.StrategyManager
import com.ss.ttvideoengine.strategy.preload.PreloadListener
import com.ss.ttvideoengine.strategy.preload.StrategyPreload
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import android.graphics.Canvas
import android.view.Display
import android.view.Surface
import android.view.View
import com.adjust.sdk.Adjust
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.ooeoooee_2

/**
 * Shared callback implementation: [tag] selects which behaviour each callback
 * method runs against [target].
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val tag: Int
) :
    OnCompleteListener<Any?>, ProgressListener,
    c.b, SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    VideoFrameReleaseHelper.DisplayHelper.Listener, SessionListener, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    VideoSurface.OnSetSurfaceListener, PreloadListener, ResultListener
{
    // Always uses tag 1, which none of the when blocks names, so every tag-switched method runs
    // its else branch. The holder must also be an ooeoooee_2 or construction throws
    // ClassCastException.
    constructor(context: ContextHolder) : this(context as ooeoooee_2, 1)

    // Ignores tag and passes target, which must be a d, together with the event to the static
    // helper on d.
    override fun a(event: c.a) {
        d.aooaooee(
            target as d,
            event
        )
    }

    // Not part of any implemented interface, so callers invoke it directly; target must be an
    // ooeoooee_2.
    fun updateRegistry() {
        val entry = target as ooeoooee_2
        // The read of entries, the update and the reassignment form one read-modify-write step.
        // Done outside the lock, two threads could both read the old list and one entry would be
        // lost.
        synchronized(RegistryHolder.lock) {
            RegistryHolder.entries = ListUtils.updated(
                RegistryHolder.entries,
                entry
            )
        }
    }

    // Tag 2 forwards target and input to the static helper on b. Every other tag treats input as a
    // SessionEvent and returns its encoded bytes.
    override fun apply(input: Any?): Any? = when (tag) {
        2 -> b.aaaeeeoaoa(
            target as com.applovin.impl.sdk.ad.aooaooee_2,
            input as v4
        )

        else -> {
            // Encodes the session event for the transport layer.
            val event = input as SessionEvent
            // The encoder produces a String; it is logged first and turned into bytes afterwards.
            val s = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
            android.util.Log.d("EventGDTLogger", "Session Event: $s")
            // Readers of these bytes must decode with the same Encodings.charset, or any non-ASCII
            // text will not round-trip.
            val bytes = s.toByteArray(Encodings.charset)
            bytes
        }
    }

    // Runs as a SynchronizationGuard critical section, so its value is returned to whoever entered
    // the guard. Tags 5 and 7 return the store's own result, while tag 6 and the default branch
    // return null.
    override fun execute(): Any? = when (tag) {
        5 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        // The reset has no useful result, but a critical section must yield a value, so null is
        // returned explicitly.
        6 -> {
            (target as Uploader).eoooeea.resetClientMetrics()
            null
        }
        7 -> (target as EventStore).cleanUp()
        else -> {
            // Schedules every active transport context once.
            val workInitializer = target as WorkInitializer
            // Every loaded context is passed to schedule with the same second argument, 1.
            workInitializer.aooaooee.loadActiveContexts()
                .forEach { context ->
                workInitializer.eeeoooa.schedule(context, 1)
            }
            null
        }
    }

    // Called when a deferred dependency becomes available; provider.get() yields the dependency,
    // and each branch casts it to the type that branch needs.
    override fun handle(provider: Provider<Any?>) {
        when (tag) {
            14 -> {
                // The component is stored through set on the proxy's field, so code reading that
                // field sees either nothing yet or the finished component.
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                Logger.getLogger().d("Crashlytics native component now available.")
                proxy.aooaooee.set(provider.get() as CrashlyticsNativeComponent)
            }

            // Registers target under the key "firebase"; the log line is written only after
            // registration returns.
            15 -> {
                (provider.get() as FirebaseRemoteConfigInterop)
                    .registerRolloutsStateSubscriber(
                        "firebase",
                        target as CrashlyticsRemoteConfigListener
                    )
                Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
            }

            else -> synchronized(target as FirebaseAuthCredentialsProvider) {
                (target as FirebaseAuthCredentialsProvider).aooaooee =
                    provider.get() as InternalAuthProvider
                (target as FirebaseAuthCredentialsProvider).aooaooee()
                (target as FirebaseAuthCredentialsProvider).aooaooee
                    .addIdTokenListener((target as FirebaseAuthCredentialsProvider).aaaeaoeo)
            }
        }
    }

    // Ignores tag and returns whatever insets the static helper computes for target.
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = AndroidWebViewContainer.aooaooee(
        target as AndroidWebViewContainer,
        v,
        insets
    )

    // Tag 0 forwards a push token; every other tag reports only the success flag to a
    // ComposeCallback and discards the result.
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            0 -> {
                // Hands the push token to Adjust.
                if (task.isSuccessful && task.getResult() != null) {
                    // A non-String result would throw ClassCastException here.
                    Adjust.setPushToken(
                        task.getResult() as String?,
                        (target as ReelsFCMService).applicationContext
                    )
                }
            }

            else -> (target as ComposeCallback).invoke(task.isSuccessful)
        }
    }

    /** Derives the vsync timing from the refresh rate of the new default display. */
    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            val sampledRefreshRate: Double = display.getRefreshRate().toDouble()
            // Nanoseconds per refresh. At 60 Hz this is 1,000,000,000 / 60 ≈ 16,666,666.67,
            // truncated to 16,666,666.
            helper.eoeao = (1_000_000_000 / sampledRefreshRate).toLong()
            // 80 percent of the period, multiplied before dividing so that Long division loses
            // nothing early. With 16,666,666 this gives 1,333,333,280 / 100 = 13,333,332.
            helper.aoeaeoaae = (helper.eoeao * 80) / 100
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Both fields are set to TIME_UNSET together, so neither keeps a value computed for a
            // previous display.
            helper.eoeao = C.TIME_UNSET
            helper.aoeaeoaae = C.TIME_UNSET
        }
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any? = when (tag) {
        16 -> {
            // Tag 16 deletes the report file only after a successful enqueue. A failed delete is
            // just logged and the result stays true.
            val isSuccessful: Boolean
            if (task.isSuccessful()) {
                val result = task.getResult() as CrashlyticsReportWithSessionId
                Logger.getLogger()
                    .d("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
                val file = result.reportFile
                if (file.delete()) {
                    Logger.getLogger().d("Deleted report file: " + file.getPath())
                } else {
                    Logger.getLogger().w("Crashlytics could not delete report file: " + file.getPath())
                }
                isSuccessful = true
            } else {
                Logger.getLogger()
                    .w("Crashlytics report could not be enqueued to DataTransport", task.getException())
                isSuccessful = false
            }
            isSuccessful
        }

        17 -> {
            (target as CountDownLatch).countDown()
            null
        }

        18 -> {
            val firestore = target as FirebaseFirestore
            // No success check is made, so a failed task makes getResult throw. A null core query
            // maps to a null public Query.
            val result = task.getResult() as com.google.firebase.firestore.core.Query?
            if (result != null) Query(result, firestore) else null
        }

        19 -> {
            // The public Query is rebuilt from target's two fields and paired with the
            // ViewSnapshot to form the QuerySnapshot.
            val query = target as Query
            val aQuery = query.aaaeaoeo
            val firestore = query.aooaooee
            val query2 = Query(
                aQuery,
                firestore
            )
            val viewSnapshot = task.getResult() as ViewSnapshot
            QuerySnapshot(query2, viewSnapshot, firestore)
        }

        20 -> {
            val transaction = target as Transaction
            // A failed lookup rethrows the task's own exception instead of building a snapshot.
            if (!task.isSuccessful()) {
                throw task.getException()!!
            }
            val documents = task.getResult() as List<MutableDocument?>
            // A single-document lookup must return exactly one entry. Zero or several entries are
            // treated as an internal assertion failure.
            if (documents.size != 1) {
                throw Assert.fail("Mismatch in docs returned from document lookup.")
            }
            val document = documents.get(0)!!
            val snapshot: DocumentSnapshot
            // A found document yields a snapshot holding its data. A confirmed-missing document
            // yields a snapshot with the same key and null data. Any other document state is an
            // assertion failure.
            if (document.isFoundDocument()) {
                snapshot = DocumentSnapshot(
                    transaction.aooaooee,
                    document.getKey(),
                    document,
                    false, false
                )
            } else {
                if (!document.isNoDocument()) {
                    throw Assert.fail(
                        "BatchGetDocumentsRequest returned unexpected document type: " +
                            MutableDocument::class.java.getCanonicalName()
                    )
                }
                snapshot = DocumentSnapshot(
                    transaction.aooaooee,
                    document.getKey(),
                    null,
                    false, false
                )
            }
            snapshot
        }

        22 -> {
            // Records the version of each read document and rejects changed versions.
            val transaction = target as com.google.firebase.firestore.core.Transaction
            // Failed tasks skip the loop entirely, so nothing is recorded and the failure passes
            // through unchanged.
            if (task.isSuccessful) {
                for (document in task.getResult() as List<MutableDocument>) {
                    val version: SnapshotVersion
                    if (document.isFoundDocument()) {
                        // A missing document is recorded as SnapshotVersion.NONE, so a later read
                        // can be compared against a definite absent state.
                        version = document.version
                    } else if (document.isNoDocument()) {
                        version = SnapshotVersion.NONE
                    } else {
                        throw Assert.fail("Unexpected document type in transaction: " + document)
                    }
                    val versions = transaction.aooaooee
                    if (versions.containsKey(document.getKey())) {
                        // Only the first read of a key stores a version, and later reads of that
                        // key are compared against it. For example, if a document is first read at
                        // one version and then returned at a newer one, the transaction fails with
                        // ABORTED.
                        if (versions.get(document.getKey()) != document.version) {
                            throw FirebaseFirestoreException(
                                "Document version changed between two reads.",
                                FirebaseFirestoreException.Code.ABORTED
                            )
                        }
                    } else {
                        versions.put(document.getKey(), version)
                    }
                }
            }
            // Returns the incoming task itself, so the next continuation sees the same result or
            // failure.
            task
        }

        else -> (target as Task<*>).getResult() as FirebaseRemoteConfigInfo?
    }

    // Maps a microsecond timestamp to a sample number through the stream metadata; the
    // binary-search seeker searches in that unit.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    // Ignores tag and returns the integer status produced by the engine's static helper.
    override fun onSetSurface(videoSurface: VideoSurface, surface: Surface?): Int =
        TTVideoEngineImpl.oooa(target as TTVideoEngineImpl, videoSurface, surface)

    override fun onResult(
        code: Int,
        message: String?
    ) = when (tag) {
        // Tag 27 routes the result to StrategyManager, and every other tag routes it to
        // StrategyPreload.
        27 -> StrategyManager.aeeaao(
            target as StrategyManager,
            code,
            message
        )
        else -> StrategyPreload.aaaeaoeo(
            target as StrategyPreload,
            code,
            message
        )
    }

    // Both the view and the arguments are ignored; the outcome depends only on the drag handle's
    // own method.
    override fun perform(
        view: View?,
        arguments: ViewActionHandler
    ): Boolean = (target as BottomSheetDragHandleView).aaaeaoeo()

    override fun run(canvas: Canvas) = when (tag) {
        // Tag 12 draws through MaskableFrameLayout's helper, and every other tag uses
        // NavigationView's helper.
        12 -> MaskableFrameLayout.aaaeaoeo(
            target as MaskableFrameLayout,
            canvas
        )
        else -> NavigationView.aaaeaoeo(target as NavigationView, canvas)
    }

    // Completes with the fetch response held by this callback.
    override fun then(result: Any?): Task<Any?> {
        // The incoming result is ignored. Tasks.forResult returns an already-completed task, so
        // the next stage runs without waiting, and a target that is not a FetchResponse throws
        // ClassCastException here.
        return Tasks.forResult<Any?>(target as ConfigFetchHandler.FetchResponse)
    }
}
