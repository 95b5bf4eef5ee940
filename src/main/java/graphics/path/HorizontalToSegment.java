/*
 * Immutable path node holding an absolute x value, compared by value. equals uses Float.compare,
 * so NaN equals NaN and 0.0 differs from -0.0, which matches Float.hashCode. Mask 3 leaves both
 * PathNode flags false.
 */
package graphics.path;

public final class HorizontalToSegment extends PathNode {
    public final float x;

    public HorizontalToSegment(float x) {
        super(3, false, false);
        this.x = x;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalToSegment)) {
            return false;
        }
        if (Float.compare(this.x, ((HorizontalToSegment) obj).x) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    public final String toString() {
        return new StringBuilder("HorizontalTo(x=").append(this.x).append(')').toString();
    }
}
