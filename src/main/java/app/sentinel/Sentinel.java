/*
 * A singleton whose equals accepts any Sentinel and whose hash is the same for every instance.
 */
package app.sentinel;

public final class Sentinel {
    public static final Sentinel INSTANCE = new Sentinel();

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Sentinel;
    }

    @Override
    public final int hashCode() {
        return Sentinel.class.hashCode();
    }
}
