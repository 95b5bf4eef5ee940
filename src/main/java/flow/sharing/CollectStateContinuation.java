/*
 * Resumption frame for EventFlow.collect: invokeSuspend records the result, sets the top bit of
 * label and calls collect again on the flow given at construction.
 */
package flow.sharing;

import continuation.SuspendContinuation;
import coroutines.Continuation2;
import events.EventFlow;
import state.SharedFlowState;

public final class CollectStateContinuation extends SuspendContinuation {
    public EventFlow stateFlow;
    public int label;
    public SharedFlowState sharedFlow;
    public Object result;
    public FlowCollector collector;
    /**
     * Set from the constructor's stateFlow argument; the mutable stateFlow field is separate and
     * starts null.
     */
    public final EventFlow flow;

    public CollectStateContinuation(EventFlow stateFlow, Continuation2 completion) {
        super(completion);
        this.flow = stateFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
