/*
 * A coroutine block that, when run, sets a boolean state to true if the captured flag is set and
 * otherwise leaves it untouched; invoke builds a fresh copy through create and runs it at once.
 */
package app.reels.ui;

import continuation.SuspendBlock;
import core.Unit;
import coroutines.Continuation2;
import functions.ContextHolder;
import intrinsics.SuspendState;
import result.RemoteSyncManager;
import runtime.BooleanState;
import scope.CoroutineScope;

public final class ConditionalSetValue extends SuspendBlock implements ContextHolder {
    public final boolean flag;
    public final BooleanState target;

    public ConditionalSetValue(boolean flag, BooleanState target, Continuation2 completion) {
        super(2, completion);
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ConditionalSetValue(flag, target, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs on a new instance that reuses the captured flag and target, and the value
        // returned by invokeSuspend is dropped in favour of Unit.
        ConditionalSetValue block = (ConditionalSetValue) create((CoroutineScope) p1, (Continuation2) p2);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspendResult = SuspendState.COROUTINE_SUSPENDED;
        RemoteSyncManager.checkResult(result);
        if (flag) {
            Boolean setValue = Boolean.TRUE;
            target.setValue(setValue);
        }
        return Unit.INSTANCE;
    }
}
