/*
 * Resumption frame for CollectingFlow.collect: it stores the resumed result, marks label and calls
 * collect again on the same flow with itself.
 */
package flow.sharing;

import continuation.SuspendContinuation;
import coroutines.Continuation2;

public final class CollectContinuation extends SuspendContinuation {
    public Object value;
    public int label;
    public Object result;
    public FlowCollector collector;
    public final CollectingFlow flow;

    public CollectContinuation(CollectingFlow flow, Continuation2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE makes label negative while keeping its low bits.
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
