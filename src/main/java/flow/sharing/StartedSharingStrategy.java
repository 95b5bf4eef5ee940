/*
 * Chooses how sharing starts: kind 0 yields a flow of a single START command, and any other kind
 * wraps the subscription state flow in a StartedFlow.
 */
package flow.sharing;

import flows.SingleValueFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class StartedSharingStrategy implements SharingStrategy {

    public final int kind;

    public StartedSharingStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public final Flow start(StateFlow flowBase) {
        switch (kind) {
            case 0:
                SharingCommand state = SharingCommand.START;
                SingleValueFlow starter = new SingleValueFlow(state, 13);
                return starter;
            default:
                // The given StateFlow is used only in this branch; kind 0 ignores it.
                StartedCollectContext collectContext = new StartedCollectContext(flowBase, null);
                return new StartedFlow(collectContext);
        }
    }

    @Override
    public final String toString() {
        // Names mirror start: only kind 0 reports Eagerly, and every other value reports Lazily.
        switch (kind) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
