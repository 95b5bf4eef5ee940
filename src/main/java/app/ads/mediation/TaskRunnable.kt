/*
 * Runs one of many small jobs chosen by an integer code, so one Runnable class can be posted to
 * executors, handlers, timers and UI threads for work-queue, coroutine, RPC-call, media-handler
 * and Facebook SDK tasks. Each instance holds a task code, a payload and a target, and run() casts
 * both to the types that code expects before calling into the target, so a mismatched pair fails
 * with ClassCastException only when it runs. The payload is mutable because code 12 swaps in each
 * next queued task and may repost the same instance. Codes 18 and 17 chain: 18 resolves settings
 * on the current thread and posts a code-17 instance to the activity's UI thread with itself as
 * target. Many SDK-facing branches first ask TaskSupervisor whether the instance is blocked and
 * hand any throwable to it instead of letting it escape run().
 */
package app.ads.mediation

import analytics.EventLogger

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.util.Pair
import android.view.SurfaceHolder

import androidx.work.Worker

import calls.CallController
import calls.CallListenerAdapter

import com.facebook.AccessToken
import com.facebook.FacebookButtonBase
import com.facebook.aoaeoeae_2
import com.facebook.eaoe_2
import com.facebook.internal.eeee_2
import com.facebook.internal.oaaeaea_2
import com.facebook.internal.oaeeoo_2
import com.facebook.login.widget.LoginButton
import com.facebook.oeeaaeae_2
import com.facebook.FacebookSdk
import com.google.common.util.concurrent.ListenableFuture
import com.google.protobuf.MessageLite

import contexts.EmptyContext

import continuations.Continuations
import continuations.Failures

import coroutines.CoroutineExceptions
import coroutines.MainDispatcher
import coroutines.ResumableContinuation

import dispatchers.ExecutorDispatcher

import events.PendingPostQueue
import events.SignalCollection
import events.WorkSpec

import executors.ExecutorThreadFactory

import foreground.ForegroundTracker

import futures.CancelledState
import futures.ResultFuture

import ids.WorkIds

import indexing.IndexingTask
import indexing.ViewIndexer

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import lifecycle.ActivityTracker

import limits.BoundedDispatcher

import org.json.JSONObject

import player.ListCallback

import requests.IndexRequests

import rpc.CallMetadata
import rpc.CallStatus

import scheduling.DelayedWorkScheduler

import signals.SignalsListener

import supervision.TaskSupervisor

import tasks.PendingContinuation

import workers.WorkRunner

/**
 * Carries the task code, payload and target that run() dispatches on; the same class serves every
 * code, so what payload and target must be depends entirely on taskType.
 */
class TaskRunnable(
    /** Selects which of the jobs in [run] this instance performs. */
    @JvmField val taskType: Int,
    @JvmField var payload: Any?,
    @JvmField val target: Any?
) : Runnable {

    /**
     * Same as the primary constructor, but takes the target before the payload;
     * the flag only tells the two constructors apart.
     */
    constructor(taskType: Int, target: Any?, payload: Any?, swapped: Boolean) : this(
        taskType,
        payload,
        target
    )

    /**
     * Creates a runnable that delivers the next pending post of a new queue to [target].
     */
    constructor(target: EpisodePlaybackController) : this(
        taskType = 0,
        payload = PendingPostQueue(),
        target = target
    )

    /**
     * Dispatches on taskType; codes 0 to 28 each have their own branch, and any other value falls
     * to the else branch, which treats the pair as a listener adapter and a protobuf message.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Read once into locals; code 12 reads this.payload directly instead, because it
        // overwrites the field with each next task.
        val payload = this.payload
        val target = this.target

        when (this.taskType) {
            0 -> {
                // A null from poll() means the queue was empty when this ran, which is reported as
                // an IllegalStateException rather than skipped.
                val pendingPost = (payload as PendingPostQueue).poll()
                    ?: throw IllegalStateException("No pending post available")
                (target as EpisodePlaybackController).invokeSubscriber(pendingPost)

            }
            1 -> {
                val dispatcher = payload as MainDispatcher
                (target as ResumableContinuation).resumeOnMain(dispatcher)
            }
            2 -> {
                val executor = target as ExecutorThreadFactory
                // The thread policy is set on the executor thread itself before the task runs;
                // StrictMode thread policies stay on a thread, so later tasks on it are covered
                // too.
                if (executor.preventNetworkOperations) {
                    // Any network access on this thread kills the process
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build()
                    )
                }
                // Throwables from the task are caught and only logged, so run() returns normally
                // and the executor thread keeps going; 6 is the value of Log.ERROR, so the message
                // is written only when error logging is enabled for that tag.
                try {
                    (payload as Runnable).run()
                } catch (th: Throwable) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th)
                    }
                }
            }
            3 -> {
                val callback = target as ListCallback
                // prepareHandler is called before reading the handler; if getHandler still returns
                // null, the surface texture is dropped and no message is sent.
                ListCallback.prepareHandler(callback)
                if (ListCallback.getHandler(callback) != null) {
                    ListCallback.getHandler(callback)!!.obtainMessage(111, payload as SurfaceTexture).sendToTarget()
                }
            }
            4 -> {
                val callback = target as ListCallback
                ListCallback.prepareHandler(callback)
                // Same pattern as code 3, sending the surface holder under its own message code;
                // nothing is sent without a handler.
                if (ListCallback.getHandler(callback) != null) {
                    ListCallback.getHandler(callback)!!.obtainMessage(110, payload as SurfaceHolder).sendToTarget()
                }
            }
            5 -> {
                val callback = target as ListCallback
                ListCallback.prepareHandler(callback)
                // Same pattern again for this payload type; the payload rides as the message's
                // object.
                if (ListCallback.getHandler(callback) != null) {
                    ListCallback.getHandler(callback)!!.obtainMessage(
                        107,
                        payload as com.bykv.vk.openvk.IlO.IlO.IlO.EO.aaaeaoeo_2
                    )
                        .sendToTarget()
                }
            }
            6 -> {
                val runner = target as WorkRunner
                // When the runner's future already holds CancelledState, nothing here runs: the
                // worker is never started and the future is left as it is.
                if (runner.future.value !is CancelledState) {
                    try {
                        (payload as ResultFuture).get()
                        androidx.work.eaaeaaa_2.eaaooaoeo().aaaeaoeo(
                            WorkRunner.TAG,
                            "Starting work for " + runner.workSpec.workerClassName
                        )
                        // The future returned by startWork is chained into the runner's future, so
                        // the runner completes when the worker's own result does.
                        runner.future.setFuture(runner.worker.startWork())
                    } catch (th: Throwable) {
                        runner.future.setException(th)
                    }
                }
            }
            7 -> {
                val description = payload as String
                val runner = target as WorkRunner
                try {
                    // get() blocks until the chained work completes; cancellation is logged at
                    // info level, interruption and execution failures are logged as errors, and in
                    // none of these cases is runner.result set.
                    val result = runner.future.get() as androidx.work.oeeae_2?
                    if (result == null) {
                        androidx.work.eaaeaaa_2.eaaooaoeo().aooaooee(
                            WorkRunner.TAG, runner.workSpec.workerClassName
                                    + " returned a null result. Treating it as a failure."
                        )
                    } else {
                        androidx.work.eaaeaaa_2.eaaooaoeo().aaaeaoeo(
                            WorkRunner.TAG,
                            runner.workSpec.workerClassName + " returned a " + result + "."
                        )
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    val logger = androidx.work.eaaeaaa_2.eaaooaoeo()
                    // 4 is the value of Log.INFO, so the cancellation line is written only when
                    // the logger's level is at most INFO.
                    if (logger.aaaeaoeo <= 4) {
                        Log.i(WorkRunner.TAG, description + " was cancelled", e)
                    }
                } catch (e: InterruptedException) {
                    androidx.work.eaaeaaa_2.eaaooaoeo().eeeoooa(
                        WorkRunner.TAG, description + " failed because it threw an exception/error", e
                    )
                } catch (e: ExecutionException) {
                    androidx.work.eaaeaaa_2.eaaooaoeo().eeeoooa(
                        WorkRunner.TAG, description + " failed because it threw an exception/error", e
                    )
                } finally {
                    // Reached on every path, including a throwable none of the catches match,
                    // which still propagates after onWorkFinished returns.
                    runner.onWorkFinished()
                }
            }
            8 -> {
                val continuation = payload as ResumableContinuation
                continuation.resumeOnExecutor(target as ExecutorDispatcher)
            }
            9 -> {
                val continuation = payload as ResumableContinuation
                try {
                    // get() is called on whatever thread runs this task and blocks it until the
                    // future completes.
                    continuation.resumeWith((target as ListenableFuture<*>).get())
                } catch (th: Throwable) {
                    // get() wraps a task's failure in ExecutionException, so the cause is
                    // unwrapped; a throwable with no cause is used as is. Example: a future
                    // failing with IOException throws ExecutionException(IOException), and the
                    // continuation resumes with a failure holding the IOException.
                    var cause = th.cause
                    if (cause == null) {
                        cause = th
                    }
                    // Cancellation cancels the continuation with the cause rather than resuming it
                    // with a failure.
                    if (th is CancellationException) {
                        continuation.cancel(cause)
                    } else {
                        continuation.resumeWith(Failures.createFailure(cause))
                    }
                }
            }
            10 -> {
                val future = payload as ResultFuture
                try {
                    // Reading foregroundInfo may throw; any throwable completes the future
                    // exceptionally instead of escaping run().
                    future.set((target as Worker).foregroundInfo)
                } catch (th2: Throwable) {
                    future.setException(th2)
                }
            }
            11 -> {
                // target is the throwable; the intercepted form of the pending continuation is
                // resumed with a failure wrapping it.
                Continuations.intercepted(payload as PendingContinuation)
                    .resumeWith(Failures.createFailure(target as Throwable))
            }
            12 -> {
                // Runs queued tasks in a row; after 16 of them, hands the rest back to the
                // dispatcher if it needs to dispatch, so other work gets a turn.
                var i = 0
                while (true) {
                    try {
                        (this.payload as Runnable).run()
                    } catch (th3: Throwable) {
                        // An exception from one task goes to the exception handler with an empty
                        // context and does not stop the loop from taking the next task.
                        CoroutineExceptions.handleException(
                            EmptyContext.INSTANCE,
                            th3
                        )
                    }
                    val info = target as BoundedDispatcher
                    // Returns once the dispatcher has no queued task left; otherwise the next task
                    // becomes payload and this same instance runs it on the next pass.
                    val runnable = info.nextTask() ?: return
                    this.payload = runnable
                    // i is never reset, so after the 16th task every later task also checks
                    // isDispatchNeeded; while it returns false the loop simply keeps draining the
                    // queue here.
                    if (++i < 16) {
                        continue
                    }
                    val dispatcher = info.dispatcher
                    if (dispatcher.isDispatchNeeded(info)) {
                        // Reposts this instance, whose payload already holds the next task, so
                        // that task runs in the new dispatch rather than being lost.
                        dispatcher.dispatch(info, this)
                        return
                    }
                }
            }
            13 -> {
                val collection = target as SignalCollection
                val hashMap = collection.signals as HashMap<*, *>
                val size = hashMap.size

                val listener = payload as SignalsListener
                // Three outcomes: collected signals are sent as a JSON object string; with none
                // and no error the listener still gets success with an empty string; with none and
                // an error it gets the failure. Present signals win even when an error is also
                // set.
                if (size > 0) {
                    listener.onSignalsCollected(JSONObject(hashMap).toString())
                } else {
                    val error = collection.error as String?
                    if (error == null) {
                        listener.onSignalsCollected("")
                    } else {
                        listener.onSignalsCollectionFailed(error)
                    }
                }
            }
            14 -> {
                val batch = target as eaoe_2
                // A blocked instance does nothing at all.
                if (TaskSupervisor.isBlocked(this)) {
                    return
                }
                try {
                    // Each pair's first element is called with its second, then every callback in
                    // the batch's list is called with the batch itself, in that order; a throwable
                    // from any of them skips the rest and goes to TaskSupervisor.
                    for (pair in payload as ArrayList<Pair<*, *>>) {
                        val callback = pair.first as aoaeoeae_2
                        callback.aaaeaoeo(pair.second as oeeaaeae_2)
                    }
                    for (callback in batch.aeaeooeooe as ArrayList<com.facebook.eaaoaoaooe_2>) {
                        callback.aaaeaoeo(batch)
                    }
                } catch (th4: Throwable) {
                    TaskSupervisor.handleThrowable(this, th4)
                }
            }
            15 -> {
                val workQueue = payload as eeee_2
                val workItem = target as WorkItem
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        // The finally block passes the work item to the queue even when its
                        // callback throws; the throwable then still reaches handleThrowable below.
                        try {
                            (workItem.callback as Runnable).run()
                        } finally {
                            workQueue.aooaooee(workItem)
                        }
                    } catch (th5: Throwable) {
                        TaskSupervisor.handleThrowable(this, th5)
                    }
                }
            }
            16 -> {
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        val loginLogger = target as com.facebook.login.eaaeaaa_2
                        var eventLogger: EventLogger? = null
                        // The logger field is read under its own class-level block check, separate
                        // from the check on this instance.
                        if (!TaskSupervisor.isBlocked(com.facebook.login.eaaeaaa_2::class.java)) {
                            try {
                                eventLogger = loginLogger.aaaeaoeo
                            } catch (th: Throwable) {
                                TaskSupervisor.handleThrowable(com.facebook.login.eaaeaaa_2::class.java, th)
                            }
                        }
                        eventLogger!!.logEvent(payload as Bundle, "fb_mobile_login_heartbeat")
                    } catch (th8: Throwable) {
                        TaskSupervisor.handleThrowable(this, th8)
                    }
                }
            }
            17 -> {
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        // target is the code-18 instance that posted this one, and that instance's
                        // target is the login button.
                        val loginButton = (target as TaskRunnable).target as LoginButton
                        val settings = payload as com.facebook.internal.ooaeoooae_2?
                        if (!TaskSupervisor.isBlocked(loginButton)) {
                            try {
                                // Acts only when settings were found, their eeeoooa flag is true
                                // and the button is visible (visibility 0 is View.VISIBLE);
                                // otherwise nothing changes.
                                if (settings != null && settings.eeeoooa && loginButton.visibility == 0) {
                                    loginButton.eaaooaoeo(settings.aooaooee)
                                }

                            } catch (th9: Throwable) {
                                TaskSupervisor.handleThrowable(loginButton, th9)
                            }
                        }
                    } catch (th10: Throwable) {
                        TaskSupervisor.handleThrowable(this, th10)
                    }
                }
            }
            18 -> {
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        // The settings lookup for the payload string happens on the current
                        // thread; only the result is carried to the UI thread.
                        val settings = oaeeoo_2.eaoaa(payload as String, false)
                        val loginButton: FacebookButtonBase = target as LoginButton
                        // Uses the four-argument constructor, so this instance becomes the target
                        // and the settings the payload of the new task. Example: settings S posts
                        // TaskRunnable(17, payload = S, target = this), which then reads the login
                        // button through this.target.
                        loginButton.activity.runOnUiThread(TaskRunnable(17, this, settings, false))
                    } catch (th11: Throwable) {
                        TaskSupervisor.handleThrowable(this, th11)
                    }
                }
            }
            19 -> {
                (target as ActivityTracker).listener.onActivityReady(payload as Activity)
            }
            20 -> {
                val logger = androidx.work.eaaeaaa_2.eaaooaoeo()
                val tag = DelayedWorkScheduler.TAG
                val workSpec = payload as WorkSpec
                // The id is logged before the spec is handed to the scheduler.
                logger.aaaeaoeo(tag, "Scheduling work " + workSpec.id)
                (target as DelayedWorkScheduler).scheduler.schedule(workSpec)

            }
            21 -> {
                val processor = (target as ForegroundTracker).workManager.processor
                val workId = payload as String
                var workSpec: WorkSpec? = null
                // Looks the id up among foreground runners first and falls back to enqueued ones,
                // under the processor's lock; an id in neither map leaves workSpec null and
                // nothing is tracked.
                synchronized(processor.lock) {
                    var runner = processor.foregroundRunners[workId] as WorkRunner?
                    if (runner == null) {
                        runner = processor.enqueuedRunners[workId] as WorkRunner?
                    }
                    if (runner != null) {
                        workSpec = runner.workSpec
                    }
                }
                val spec = workSpec
                // Only specs that declare constraints are tracked.
                if (spec != null && spec.hasConstraints()) {
                    val tracker = target
                    synchronized(tracker.lock) {
                        // The spec is keyed by its generational id, added to the tracked set, and
                        // the constraints tracker is given the whole set again, all under the
                        // tracker's lock so the map, the set and the tracker change together.
                        tracker.workSpecsById[WorkIds.generationalId(spec)] = spec
                        tracker.trackedWorkSpecs.add(spec)
                        tracker.constraintsTracker.replace(tracker.trackedWorkSpecs)

                    }
                }
            }
            22 -> {
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        // Builds the event sender from the SDK's application context and passes it
                        // the event name from the payload with the target bundle.
                        val context: Context = FacebookSdk.getApplicationContext()
                        com.facebook.appevents.aaaeeeoaoa_2(context, null)
                            .eaaooaoeo(payload as String, target as Bundle)

                    } catch (th12: Throwable) {
                        TaskSupervisor.handleThrowable(this, th12)
                    }
                }
            }
            23 -> {
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        try {
                            // Each ViewIndexer field access has its own block check; when the
                            // class is blocked, previousTimer stays null and no old timer is
                            // cancelled.
                            val indexerBlocked = TaskSupervisor.isBlocked(ViewIndexer::class.java)
                            val indexer = payload as ViewIndexer
                            var previousTimer: Timer? = null
                            if (!indexerBlocked) {
                                try {
                                    previousTimer = indexer.indexingTimer
                                } catch (th13: Throwable) {
                                    TaskSupervisor.handleThrowable(ViewIndexer::class.java, th13)
                                }
                            }
                            // Cancelling the old timer before starting a new one leaves at most
                            // one timer from this path driving the indexer.
                            if (previousTimer != null) previousTimer.cancel()
                            if (!TaskSupervisor.isBlocked(ViewIndexer::class.java)) {
                                try {
                                    // Clearing previousDigest means the first non-null digest seen
                                    // by code 24 afterwards cannot match, so that tree is always
                                    // sent.
                                    indexer.previousDigest = null
                                } catch (th: Throwable) {
                                    TaskSupervisor.handleThrowable(ViewIndexer::class.java, th)
                                }
                            }
                            val timer = Timer()
                            // The indexing task starts immediately (delay 0) and then repeats
                            // every 1000 ms on the new timer's thread.
                            timer.scheduleAtFixedRate(target as IndexingTask, 0L, 1000L)
                            if (!TaskSupervisor.isBlocked(ViewIndexer::class.java)) {
                                try {
                                    indexer.indexingTimer = timer
                                } catch (th: Throwable) {
                                    TaskSupervisor.handleThrowable(ViewIndexer::class.java, th)
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions while scheduling are logged under the indexer's tag;
                            // other throwables fall through to the outer handler.
                            Log.e(
                                ViewIndexer.tag(),
                                "Error scheduling indexing job",
                                e
                            )
                        }
                    } catch (th14: Throwable) {
                        TaskSupervisor.handleThrowable(this, th14)
                    }
                }
            }
            24 -> {
                val tree = target as String
                if (!TaskSupervisor.isBlocked(this)) {
                    try {
                        val digest = oaaeaea_2.eeeoaeeaoo(tree)
                        val date = AccessToken.eoeaeoaa
                        val accessToken = com.facebook.appevents.aoeaeoaae_2.oeeae()
                        val indexer = payload as ViewIndexer
                        // A tree whose digest equals the last one stored is skipped; a null digest
                        // skips the comparison, so the request is always built.
                        if (digest != null) {
                            var previousDigest: Any? = null
                            if (!TaskSupervisor.isBlocked(ViewIndexer::class.java)) {
                                try {
                                    previousDigest = indexer.previousDigest
                                } catch (th15: Throwable) {
                                    TaskSupervisor.handleThrowable(ViewIndexer::class.java, th15)
                                }
                            }
                            if (digest == previousDigest) {
                                return
                            }
                        }
                        val request = IndexRequests.createIndexingRequest(
                            tree,
                            accessToken,
                            FacebookSdk.eeeoooa()
                        )
                        // The new digest travels with the request, so processRequest receives it
                        // alongside the tree it describes.
                        indexer.processRequest(request, digest)
                    } catch (th16: Throwable) {
                        TaskSupervisor.handleThrowable(this, th16)
                    }
                }
            }
            25 -> {
                // The accumulated text becomes the description of an ERROR status, and the
                // controller is closed with it.
                val status = CallStatus.ERROR.withDescription((payload as StringBuilder).toString())
                val controller = target as CallController
                controller.close(status, true)
            }
            26 -> {
                val call = (target as CallController).call
                val status = payload as CallStatus
                // Cancels the underlying call, passing on both the status's description and its
                // cause.
                call.cancel(status.description, status.cause)
            }
            27 -> {
                val controller = target as CallController
                controller.call.sendMessage(payload)
            }
            28 -> {
                val adapter = target as CallListenerAdapter
                adapter.listener.onHeaders(payload as CallMetadata)
            }
            else -> {
                // Every taskType not listed above lands here, not just 29, so any unknown code is
                // treated as a message delivery.
                val adapter = target as CallListenerAdapter
                adapter.listener.onMessage(payload as MessageLite)
            }
        }
    }
}
