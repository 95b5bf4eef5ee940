package app.flow;

/**
 * Holds a single timestamp field.
 */
public final class FlowViewModel extends androidx.lifecycle.aaaeaoaaee_2 {
    /**
     * Defaults to 0 until assigned.
     */
    public long lastUpdate;
}
