/*
 * ViewModel holding one mutable timestamp field, lastUpdate, which starts at 0.
 */
package app.flow;

public final class FlowViewModel extends androidx.lifecycle.ViewModel {
    public long lastUpdate;
}
