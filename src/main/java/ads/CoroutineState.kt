package ads

import androidx.lifecycle.eeeeeaeaea_2
import continuations.ContinuationBase
import coroutines.Continuation2
import kotlin.jvm.internal.oaooeeao_2
import waiters.LifecycleWaiter

/**
 * Keeps the label and the result of a suspended LifecycleWaiter.await call across resumptions.
 */
class CoroutineState(completion: Continuation2<Any?>?) : ContinuationBase(completion) {
    var label = 0

    var owner: eeeeeaeaea_2? = null

    var result: Any? = null

    /**
     * The result is stored before re-entering await, so the resumed call can read it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit tells the resumed call that it is continuing, not starting.
        this.label = this.label or Int.MIN_VALUE
        return LifecycleWaiter.await(null, this)
    }

    var source: oaooeeao_2? = null
}
