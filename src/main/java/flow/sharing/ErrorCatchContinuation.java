/*
 * Resumption frame for FlowOperators.catchFailure that stores the resumed result, sets the top bit
 * of label and re-enters catchFailure with nulls and itself.
 */
package flow.sharing;

import continuation.SuspendContinuation;
import coroutines.Continuation2;

public final class ErrorCatchContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public Throwable error;

    public ErrorCatchContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return FlowOperators.catchFailure(null, null, null, this);
    }
}
