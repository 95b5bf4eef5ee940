/*
 * Coroutine continuation step, bound to the given execution context, that rethrows a failed result
 * and otherwise returns the result unchanged.
 */
package reels.coroutine;

import results.ResultChecks;

import coroutines.Continuation2;
import coroutines.ExecutionContext;

public final class SuspendAction extends continuations.ContextContinuation {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        return obj;
    }

    public SuspendAction(Continuation2 continuation2, ExecutionContext executionContext) {
        super(continuation2, executionContext);
    }
}
