/*
 * Immutable path node holding a dx, dy offset with value equality. Both PathNode flags are false
 * after mask 3.
 */
package graphics.path;

public final class RelativeLineToSegment extends PathNode {
    public final float dx;
    public final float dy;

    public RelativeLineToSegment(float dx, float dy) {
        super(3, false, false);
        this.dx = dx;
        this.dy = dy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeLineToSegment)) {
            return false;
        }
        RelativeLineToSegment relativeLineToSegment = (RelativeLineToSegment) obj;
        // Each offset is compared with Float.compare, so NaN matches NaN and 0.0 does not match
        // -0.0.
        if (Float.compare(this.dx, relativeLineToSegment.dx) != 0) {
            return false;
        }
        if (Float.compare(this.dy, relativeLineToSegment.dy) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 * h(dx) + h(dy), so swapping dx and dy usually changes it.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    public final String toString() {
        return new StringBuilder("RelativeLineTo(dx=").append(this.dx).append(", dy=").append(this.dy).append(')').toString();
    }
}
