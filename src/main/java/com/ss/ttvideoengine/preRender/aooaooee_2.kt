/*
 * Wraps a selector integer and two untyped arguments so a chosen call can be handed to anything
 * that runs a Runnable. When run, it casts both arguments to the types the selected case expects
 * and forwards them, usually to a static helper. A mismatched argument fails with
 * ClassCastException at run time, and a null cast to a non-null type throws NullPointerException.
 * The constructor does no checking, so the creator must pair each selector with matching
 * arguments.
 */
package com.ss.ttvideoengine.preRender

import callbacks.ComposeCallback
import callbacks.ContextHolder

import futures.ResultFuture
import futures.StoppedException

import android.graphics.Typeface
import android.util.LongSparseArray
import android.webkit.WebView

import androidx.activity.ComponentActivity
import androidx.appcompat.app.aeaeooeooe_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.ooeoooee_2

import platform.PlatformEvent

import com.google.common.util.concurrent.ListenableFuture
import com.ss.ttvideoengine.TTVideoEngine
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import com.vungle.ads.internal.util.ImageLoader

import navigation.BackDispatcher

import java.util.HashMap

import logging.LogTags

import fonts.RemoteSyncManager

import foreground.ForegroundJob

import bidding.AdMetadata

import sparse.SparseHandler
import sparse.SparseTarget

/**
 * Runs one of several deferred calls, chosen by [eeeeeaeaea], on [eaaeaaa] and [aeoaaeeo].
 */
class aooaooee_2(val eeeeeaeaea: Int, val eaaeaaa: Any?, val aeoaaeeo: Any?) : Runnable {
    override fun run() {
        // Selectors 0 to 19 have their own cases. Any other value, negative ones included, falls
        // to the else branch and is handled as a SparseTarget with a LongSparseArray.
        when (this.eeeeeaeaea) {
            0 -> PreRenderController.eeeoooa(eaaeaaa as PreRenderController, aeoaaeeo as TTVideoEngine)
            1 -> UnityAdsImplementation.aaaeaoeo(eaaeaaa as IUnityAdsLoadListener, aeoaaeeo as String)
            2 -> BiddingBaseManager.aaaeaoeo(eaaeaaa as BiddingBaseManager, aeoaaeeo as BiddingSignals)
            3 -> BiddingBaseManager.aooaooee(eaaeaaa as BiddingBaseManager, aeoaaeeo as String)
            4 -> ShowOperationState.aooaooee(eaaeaaa as ShowOperationState, aeoaaeeo as String)
            5 -> ShowOperationState.eaaooaoeo(eaaeaaa as ShowOperationState, aeoaaeeo as UnityAds.UnityAdsShowCompletionState)
            6 -> VungleInternal.aaaeaoeo(eaaeaaa as BidTokenCallback, aeoaaeeo as AdMetadata)
            7 -> `DefaultAdLoader$fetchAdMetadata$1`.aaaeaoeo(eaaeaaa as DefaultAdLoader, aeoaaeeo as Throwable)
            8 -> AndroidPlatform.aaaeaoeo(eaaeaaa as AndroidPlatform, aeoaaeeo as PlatformEvent)
            9 -> UnclosedAdDetector.aaaeaoeo(eaaeaaa as UnclosedAdDetector, aeoaaeeo as String)
            10 -> VungleWebClient.aaaeaoeo(eaaeaaa as VungleWebClient, aeoaaeeo as WebView)
            11 -> ImageLoader.aooaooee(eaaeaaa as String, aeoaaeeo as ContextHolder)
            12 -> ImageLoader.aaaeaoeo(eaaeaaa as String, aeoaaeeo as ComposeCallback)
            // The Int cast unboxes an Integer, so eaaeaaa must hold one for this case.
            13 -> Store.aaaeaoeo(eaaeaaa as Int, aeoaaeeo as String)
            14 -> {
                val command = eaaeaaa as Runnable
                val executor = aeoaaeeo as aeaeooeooe_2
                // The finally block makes sure executor.aaaeaoeo() runs even when the command
                // throws. The exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    executor.aaaeaoeo()
                }
            }
            15 -> {
                val worker = eaaeaaa as ConstraintTrackingWorker
                val innerFuture = aeoaaeeo as ListenableFuture<*>
                // The check of worker.aeoaaeeo and the update of worker.aeaeooeooe happen under
                // the lock on worker.eaaeaaa, so they act as one step against other code that
                // takes that lock.
                synchronized(worker.eaaeaaa) {
                    if (worker.aeoaaeeo) {
                        val future = worker.aeaeooeooe
                        val tag = LogTags.TAG
                        // When the flag is set, the result is completed with a new ooeoooee_2 and
                        // innerFuture is ignored.
                        future.set(ooeoooee_2())
                    } else {
                        // Otherwise the result follows innerFuture and completes with its outcome.
                        worker.aeaeooeooe.setFuture(innerFuture)
                    }
                }
            }
            16 -> ComponentActivity.`_access$addObserverForBackInvoker`(eaaeaaa as ComponentActivity, aeoaaeeo as BackDispatcher)
            17 -> (eaaeaaa as RemoteSyncManager).onFontRetrieved(aeoaaeeo as Typeface)
            18 -> {
                val it = eaaeaaa as ForegroundJob
                // The statement below only casts; the smart cast lets the following lines use
                // aeoaaeeo as ResultFuture. The type argument is unchecked at run time.
                @Suppress("UNCHECKED_CAST")
                aeoaaeeo as ResultFuture<Any?>
                // Only the nested cause is inspected; a StoppedException one level up does not
                // count. If it.cause.cause is null, the check passes and the foreground-info
                // future is forwarded.
                if (it.cause.cause !is StoppedException) {
                    aeoaaeeo.setFuture(it.worker.getForegroundInfoAsync())
                } else {
                    // Passing true asks for cancellation with interruption of any running work.
                    aeoaaeeo.cancel(true)
                }
                Unit
            }
            // The map is cast without checking its key and value types.
            19 -> FilePreferences.aaaeaoeo(eaaeaaa as FilePreferences, aeoaaeeo as HashMap<*, *>)
            else -> SparseHandler.process(eaaeaaa as SparseTarget, aeoaaeeo as LongSparseArray<*>)
        }
    }
}
