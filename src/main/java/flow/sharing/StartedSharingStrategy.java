package flow.sharing;

import flows.SingleValueFlow;
import state.SubscriptionCountFlow;

public final class StartedSharingStrategy implements SharingStrategy {

    public final int kind;

    public StartedSharingStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public final SharingStrategy2 start(SubscriptionCountFlow flowBase) {
        switch (kind) {
            case 0:
                SharingCommand state = SharingCommand.START;
                SingleValueFlow starter = new SingleValueFlow(state, 13);
                return starter;
            default:
                StartedCollectContext collectContext = new StartedCollectContext(flowBase, null);
                return new StartedFlow(collectContext);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
