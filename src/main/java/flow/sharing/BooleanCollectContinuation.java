/*
 * Saved frame for a suspended emitAll call: the public fields hold its values across the
 * suspension, and invokeSuspend re-enters emitAll with this frame.
 */
package flow.sharing;

import channels.ChannelReader;
import channels.ChannelSource;
import continuation.SuspendContinuation;
import coroutines.Continuation2;

public final class BooleanCollectContinuation extends SuspendContinuation {
    public boolean flag;
    public ChannelReader state;
    public ChannelSource value;
    public int label;
    public FlowCollector collector;
    public Object result;

    public BooleanCollectContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit, e.g. label 1 becomes 0x80000001, before re-entry.
        label |= Integer.MIN_VALUE;
        return FlowOperators.emitAll(null, null, false, this);
    }
}
