package flow.sharing;

import state.SubscriptionCountFlow;

public interface SharingStrategy {
    /**
     * Builds the SharingStrategy2 that drives sharing from subscription counts.
     */
    SharingStrategy2 start(SubscriptionCountFlow flowBase);
}
