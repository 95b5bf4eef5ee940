package state;

/**
 * Holds one shared value; the language change clears it before the app restarts.
 */
public final class StateHolder {
    private static Object value;

    public static void set(Object newValue) {
        value = newValue;
    }
}
