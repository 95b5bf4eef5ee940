/*
 * Immutable path node holding a dx, dy move offset, compared and hashed by value. Mask 3 sets both
 * PathNode flags to false.
 */
package graphics.path;

public final class RelativeMoveToSegment extends PathNode {
    public final float dx;
    public final float dy;

    public RelativeMoveToSegment(float dx, float dy) {
        super(3, false, false);
        this.dx = dx;
        this.dy = dy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeMoveToSegment)) {
            return false;
        }
        RelativeMoveToSegment relativeMoveToSegment = (RelativeMoveToSegment) obj;
        // Comparing each offset with Float.compare keeps equals consistent with Float.hashCode,
        // including for NaN and signed zero.
        if (Float.compare(this.dx, relativeMoveToSegment.dx) != 0) {
            return false;
        }
        if (Float.compare(this.dy, relativeMoveToSegment.dy) != 0) {
            return false;
        }
        return true;
    }

    /**
     * For example, dx = 0 and dy = 0 give 31 * 0 + 0 = 0, because Float.hashCode of 0.0 is 0.
     */
    public final int hashCode() {
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    public final String toString() {
        return new StringBuilder("RelativeMoveTo(dx=").append(this.dx).append(", dy=").append(this.dy).append(')').toString();
    }
}
