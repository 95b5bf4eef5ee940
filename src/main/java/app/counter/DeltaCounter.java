/*
 * Wraps one mutable int, count, with equality, hashing and a text form that all depend on count
 * alone.
 */
package app.counter;

public final class DeltaCounter {
    /**
     * Public and mutable, so changing it while the object is a hash key changes its hash.
     */
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return count == ((DeltaCounter) obj).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DeltaCounter(count=").append(count).append(')').toString();
    }
}
