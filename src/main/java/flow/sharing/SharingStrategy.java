package flow.sharing;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface SharingStrategy {
    /**
     * Builds the Flow that drives sharing from subscription counts.
     */
    Flow start(StateFlow flowBase);
}
