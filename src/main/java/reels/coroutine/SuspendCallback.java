/*
 * Restricted continuation step that rethrows a failed result passed to it and otherwise returns
 * that result unchanged.
 */
package reels.coroutine;

import continuations.RestrictedContinuation;

import results.ResultChecks;

import coroutines.Continuation2;

public final class SuspendCallback extends RestrictedContinuation {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        return obj;
    }

    public SuspendCallback(Continuation2 continuation2) {
        super(continuation2);
    }
}
