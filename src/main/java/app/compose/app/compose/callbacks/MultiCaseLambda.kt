/*
 * Holds thirty independent callback bodies: cases 0 through 28, plus an else branch that handles
 * every other index. Each body casts captured and p1 to the types it expects, so a wrong pairing
 * of index and value fails with ClassCastException. Apart from captured, the class keeps no state.
 * Case 3 reads a flag held on StartGuard rather than on the instance. Most bodies return Unit.
 * Cases 0, 1, 2, 6, 8, 10, 11 and 18 to 20 return computed values.
 */
package app.compose.callbacks

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import com.google.common.util.concurrent.ListenableFuture
import com.moloco.sdk.internal.publisher.m
import java.util.concurrent.CancellationException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Several one-argument callbacks in one class: [caseIndex] selects the body
 * and [captured] holds the value that body works on.
 */
class MultiCaseLambda(
    @JvmField val captured: Any,
    @JvmField val caseIndex: Int
) : functions.ComposeCallback {

    /**
     * Fixes caseIndex at 9, so this callback only feeds the animation-progress body.
     */
    constructor(callback: androidx.compose.material3.oooao_2) : this(captured = callback, caseIndex = 9)

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Returns the lookup result for the query's key on node p1, or true when find returns
        // null.
        0 -> lookup.BooleanLookup.find(
            p1 as tree.TreeNode,
            (captured as tree.NodeQuery).key
        ) ?: true

        // Ignores p1 and wraps captured with a fixed 0.
        1 -> DisposeResult(captured as EffectOwner, 0)

        2 -> {
            val scope = p1 as coroutines.CoroutineScope
            // Wraps the coroutine scope in ScopeHolder with tag 1 before building the task on
            // captured's dispatcher.
            val coroutineScope = scopes.ScopeHolder(scope, 1)
            DispatchTask(captured as dispatch.Dispatcher, coroutineScope)
        }

        3 -> {
            // Only the first call completes the signal.
            if (StartGuard.started.compareAndSet(false, true)) {
                (captured as signals.CompletionSignal).complete(Unit)
            }
            Unit
        }

        4 -> {
            // Copies the source's current value into target p1 on each call.
            properties.PropertyWriter.write(p1 as properties.PropertyTarget, (captured as properties.PropertySource).value)
            Unit
        }

        5 -> {
            (p1 as descriptors.DescriptorBuilder).attributes = defaults.EmptyValues.INSTANCE
            Unit
        }

        6 -> with(captured as PluginGeneratedSerialDescriptor) {
            // p1 is an element index; the result joins the aeeaao entry and aoeoooaoo of oooa at
            // that index with ": ".
            val index = (p1 as Number).toInt()
            "${aeeaao[index]}: ${oooa(index).aoeoooaoo()}"
        }

        7 -> (p1 as descriptors.DescriptorBuilder).run {
            val serializer = captured as serializers.TripleCodec
            // The elements are added in this order, so first, second and third take indices 0, 1
            // and 2.
            descriptors.DescriptorBuilder.addElement(this, "first", serializer.firstSerializer.descriptor)
            descriptors.DescriptorBuilder.addElement(this, "second", serializer.secondSerializer.descriptor)
            descriptors.DescriptorBuilder.addElement(this, "third", serializer.thirdSerializer.descriptor)
            Unit
        }

        // Yields true when there is no handler or when the handler returns null.
        8 -> (captured as modifiers.HandlerNode).handler?.handle(p1) ?: true

        9 -> {
            val progress = p1 as animation.AnimationProgress
            val result = progress.valueState.value
            // Passes the current value and the velocity, converted back from its vector form, to
            // the callback.
            val velocity = animation.VectorConverters.fromVector.invoke(progress.velocityVector)
            (captured as androidx.compose.material3.oooao_2).invoke(result, velocity)
            Unit
        }

        10 -> {
            // Drag delta arrives with the opposite sign; the consumed part is returned with it too.
            var delta = -(p1 as Number).toFloat()
            // Example: p1 = 10 gives delta = -10, which is allowed only while canScrollForward
            // holds.
            val state = captured as lazylist.LazyScrollState
            var consumed = 0f
            // A negative delta needs forward room and a positive delta needs backward room; a zero
            // delta always passes. When blocked, consumed stays 0 and zero is returned.
            if ((!(delta < 0f) || state.canScrollForward) && (!(delta > 0f) || state.canScrollBackward)) {
                // Leftover pending scroll from an earlier drag must be within half a pixel;
                // otherwise check throws IllegalStateException.
                check(Math.abs(state.pendingScroll) <= 0.5f) {
                    "entered drag with non-zero pending scroll: ${state.pendingScroll}"
                }
                state.pendingScroll += delta
                // Amounts up to half a pixel stay in pendingScroll for the next call.
                if (Math.abs(state.pendingScroll) > 0.5f) {
                    val layoutResult = state.layoutResultState.value as lazylist.LazyLayoutResult
                    val scrollBefore = state.pendingScroll
                    // Math.round gives an Int, for example -9.8 becomes -10.
                    val roundedValue = Math.round(scrollBefore)
                    val secondaryResult = state.secondaryResult
                    val applied = layoutResult.tryApplyScroll(roundedValue, !state.lookaheadActive)
                    // The secondary result is only tried after the primary applied, and it must
                    // accept the same rounded amount.
                    if (if (applied && secondaryResult != null) secondaryResult.tryApplyScroll(roundedValue, true) else applied) {
                        state.applyMeasureResult(layoutResult, state.lookaheadActive, true)
                        state.scrollUpdateState.value = Unit
                        state.onScrolled(scrollBefore - state.pendingScroll, layoutResult)
                    } else {
                        // When the scroll could not be applied, it requests a remeasure and
                        // reports against the current layout result instead.
                        state.remeasurement?.eaoaa()
                        state.onScrolled(scrollBefore - state.pendingScroll, state.currentLayoutResult())
                    }
                }
                // Pending scroll above half a pixel counts as unconsumed and is cleared. Example:
                // delta -10 with -3 left gives delta -7 and a return of 7.
                if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                    delta -= state.pendingScroll
                    state.pendingScroll = 0f
                }
                consumed = delta
            }
            -consumed
        }

        11 -> with(p1 as animation.Vector4) {
            // Out-of-range components are clamped before the LAB color is built, so v2 = 0.8
            // becomes 0.5. The color is then converted into captured's color space.
            val first = v1.coerceIn(0f, 1f)
            val second = v2.coerceIn(-0.5f, 0.5f)
            val third = v3.coerceIn(-0.5f, 0.5f)
            val alpha = v4.coerceIn(0f, 1f)

            val converted = graphics.ColorValue.convert(
                graphics.ColorFactory.create(first, second, third, alpha, colorspace.ColorSpaceRegistry.LAB_SPACE),
                captured as colorspace.ColorSpaceSpec
            )

            graphics.ColorValue(converted)
        }

        12 -> {
            (p1 as graphics.LayerScope).setLayerValue(((captured as animation.AnimatedFloat).valueState.value as Number).toFloat())
            Unit
        }

        13 -> {
            // Mirrors the outcome onto eeeeeaeaea. With null, it must already be done, or require
            // throws IllegalArgumentException. A cancellation cancels it with interruption, and
            // any other error is stored as its cause when one exists.
            val error = p1 as Throwable?
            with(captured as androidx.work.aoeaeoaae_2) {
                if (error == null) {
                    require(eeeeeaeaea.isDone)
                } else if (error is CancellationException) {
                    eeeeeaeaea.cancel(true)
                } else {
                    eeeeeaeaea.setException(error.cause ?: error)
                }
            }
            Unit
        }

        14 -> {
            (captured as ListenableFuture<*>).cancel(false)
            Unit
        }

        15 -> {
            // Unregisters captured from the choreographer so it receives no further frames.
            runtime.FrameDispatcher.choreographer.removeFrameCallback(captured as FrameCallbackHandler)
            Unit
        }

        16 -> with(captured as runtime.RecomposeCoordinator) {
            val cause = p1 as Throwable?
            val completionException = coroutines.CancellationExceptions.create("Recomposer effect job completed", cause)

            synchronized(stateLock) {
                val job = runnerJob
                // If a runner job exists, the state moves to ShuttingDown before the job is
                // cancelled, and DualCaptureLambda case 14 finishes the shutdown on completion.
                // With no job, the state goes straight to ShutDown and the close cause is kept.
                if (job != null) {
                    stateFlow.updateState(null, runtime.ComposerState.ShuttingDown)
                    job.cancel(completionException)
                    workContinuation = null
                    job.invokeOnCompletion(DualCaptureLambda(14, this@with, cause))
                } else {
                    closeCause = completionException
                    stateFlow.updateState(null, runtime.ComposerState.ShutDown)
                }
            }
            Unit
        }

        17 -> {
            (captured as runtime.ReadRecorder).record(p1)
            Unit
        }
        // Cases 18 to 20 narrow the Number first; for example, 2.7 written to the int state
        // becomes 2.
        18 -> (captured as ParcelableSnapshotMutableFloatState).aoeeoeaoea((p1 as Number).toFloat())
        19 -> (captured as ParcelableSnapshotMutableIntState).aoeeoeaoea((p1 as Number).toInt())
        20 -> (captured as ParcelableSnapshotMutableLongState).aoeeoeaoea((p1 as Number).toLong())
        21 -> {
            @Suppress("UNCHECKED_CAST")
            (captured as ParcelableSnapshotMutableState<Any?>).value = p1
            Unit
        }

        22 -> with(captured as snapshots.SnapshotObserver) {
            synchronized(lock) {
                // The !! calls throw NullPointerException when no map or scope is active.
                val slot = currentMap!!
                val cell = slot.currentScope!!
                val current = slot.currentToken
                val initializer = slot.currentValues

                // Creates the ReadCounts only on the first read in a scope and stores it both as
                // currentValues and under the cell, so later reads reuse it.
                val finalInitializer = initializer ?: collection.ReadCounts().also {
                    slot.currentValues = it
                    slot.scopeToValues.put(cell, it)
                }

                slot.recordRead(p1, current, cell, finalInitializer)
            }
            Unit
        }

        23 -> with(captured as input.PendingRequest) {
            // Uses p1 as the cancellation cause and clears the field, so a second call does
            // nothing.
            pendingTask?.cancel(p1 as Throwable?)
            pendingTask = null
            Unit
        }

        24 -> {
            // Cases 24 and 25 pass p1 on unchanged and return Unit.
            m.d(captured as m).a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.eaaooaoeo_2)
            Unit
        }
        25 -> {
            (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.oeeae_2).a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.eaaooaoeo_2)
            Unit
        }

        26 -> (p1 as http.HeaderListBuilder).run {
            // Applies the token source's aooaooee to builder p1, passing null as the third
            // argument.
            httputil.HeaderUtils.applyHeaders(
                this,
                ((captured as network.TokenFetcher).tokenSource as com.moloco.sdk.internal.services.bidtoken.aoeoooaoo).aooaooee,
                null
            )
            Unit
        }

        27 -> with(p1 as app.draw.DrawScope) {
            val image = captured as graphics.BitmapImage
            val bitmap = image.bitmap
            val width = bitmap.getWidth().toFloat()
            val height = bitmap.getHeight().toFloat()
            val areaWidth = geometry.SizeUtils.width(size())
            // Both loops start at 0 and step by the bitmap's size, so the last tile may reach past
            // the edge. Example: a 250-wide area with a 100-wide bitmap draws columns at 0, 100
            // and 200.
            val areaHeight = geometry.SizeUtils.height(size())

            // Tile the bitmap over the whole drawing area.
            var x = 0f
            while (x < areaWidth) {
                var y = 0f
                while (y < areaHeight) {
                    app.draw.DrawScope.drawImage(
                        this@with,
                        image,
                        offsets.OffsetUtils.pack(x, y),
                        null,
                        60
                    )
                    y += height
                }
                x += width
            }
            Unit
        }

        28 -> (p1 as retrypolicy.RetryConfig).run {
            // Sets up to 10 retries with the default delays. This branch differs from the else
            // branch only in the eeeoooa_2 constant and the request modifier, which uses tag 2
            // with captured as a MediaFetcher.
            shouldRetry = com.moloco.sdk.internal.aoeeoeaoea_2(
                true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eeeoooa_2.eaaeaaa
            )
            shouldRetryOnException = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.aeeaao_2(true, 1)
            maxRetries = 10
            delayPolicy = retrypolicy.RetryDelays.DEFAULT
            requestModifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eeeoooa_2(captured as network.MediaFetcher, 2)
            Unit
        }

        else -> (p1 as retrypolicy.RetryConfig).run {
            // The else branch takes every index above 28 and any negative one, with tag 3 and
            // captured as a DownloadClient.
            shouldRetry = com.moloco.sdk.internal.aoeeoeaoea_2(
                true, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eeeoooa_2.aeoaaeeo
            )
            shouldRetryOnException = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.aeeaao_2(true, 1)
            maxRetries = 10
            delayPolicy = retrypolicy.RetryDelays.DEFAULT
            requestModifier = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.eeeoooa_2(captured as downloads.DownloadClient, 3)
            Unit
        }
    }
}
