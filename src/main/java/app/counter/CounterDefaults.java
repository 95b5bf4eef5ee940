/*
 * Holds one shared instance, created when the class loads; the class has no state.
 */
package app.counter;

public final class CounterDefaults {
    public static final CounterDefaults INSTANCE = new CounterDefaults();
}
