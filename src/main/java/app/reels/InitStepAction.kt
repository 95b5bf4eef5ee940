/*
 * Runs one step of building the recommend list on ShortPlayManager, chosen by step, and is itself
 * the callable handed on as a callback. Steps 0, 1, 2 and any other value each change
 * ShortPlayManager flags, bump the shared continuation counter and call buildRecommendList with
 * it, so the counter carries progress between calls. Step 3 instead starts an asynchronous drama
 * fetch whose callback gets a step-0 action and a ShortPlayListHandler sharing the same counter.
 */
package app.reels

import app.vase.api.VaseDramaCallback
import app.vase.api.VaseHelper
import kotlin.jvm.internal.Ref

// Runs one step of the recommend list initialisation, selected by step.
class InitStepAction(
    val continuation: Ref.IntRef,
    val step: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (step) {
            0 -> {
                ShortPlayManager.languageReady = false
                continuation.element++
                ShortPlayManager.buildRecommendList(continuation)
                return Unit
            }

            1 -> {
                ShortPlayManager.mergeEnabled = false
                // postValue rather than setValue, so this step can run on a worker thread without
                // touching LiveData off the main thread.
                ShortPlayManager.stateLiveData.postValue(false)
                ShortPlayManager.playStatusReady = true
                continuation.element++
                ShortPlayManager.buildRecommendList(continuation)
                return Unit
            }

            2 -> {
                ShortPlayManager.playStatusReady = false
                continuation.element++
                ShortPlayManager.buildRecommendList(continuation)
                return Unit
            }

            3 -> {
                ShortPlayManager.filterEnabled = false
                // The counter is not bumped here; the step-0 action given to the callback bumps it
                // if it is invoked.
                VaseHelper.getService().fetchPtheoDramas(
                    VaseHelper.buildHeaders(), 1, 300,
                    "en", true
                ).enqueue(
                    VaseDramaCallback(
                        InitStepAction(continuation, 0),
                        ShortPlayListHandler(continuation, 2)
                    )
                )
                return Unit
            }

            else -> {
                ShortPlayManager.languageReady = false
                continuation.element++
                ShortPlayManager.buildRecommendList(continuation)
                return Unit
            }
        }
    }
}
