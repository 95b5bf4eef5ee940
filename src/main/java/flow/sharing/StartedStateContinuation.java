/*
 * A two-argument suspend block that tests a SharingCommand: create captures the command in a fresh
 * instance, and invoke runs it at once and returns the answer.
 */
package flow.sharing;

import continuation.SuspendBlock;
import core.Unit;
import coroutines.Continuation2;
import functions.ContextHolder;
import intrinsics.SuspendState;
import result.RemoteSyncManager;

public final class StartedStateContinuation extends SuspendBlock implements ContextHolder {
    public Object state;

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        StartedStateContinuation continuation = new StartedStateContinuation(2, completion);
        // The command is kept here because invokeSuspend receives only the Unit placeholder.
        continuation.state = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartedStateContinuation) create((SharingCommand) p1, (Continuation2) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        RemoteSyncManager.checkResult(result);
        SharingCommand current = (SharingCommand) state;
        // Returns true for every command except START, and also when the stored value is null.
        return Boolean.valueOf(current != SharingCommand.START);
    }

    public StartedStateContinuation(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
