/*
 * Immutable path node holding an x, y pair with value equality. Both PathNode flags are false
 * because mask 3 clears them.
 */
package graphics.path;

public final class MoveToSegment extends PathNode {
    public final float x;
    public final float y;

    public MoveToSegment(float x, float y) {
        super(3, false, false);
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveToSegment)) {
            return false;
        }
        MoveToSegment moveToSegment = (MoveToSegment) obj;
        if (Float.compare(this.x, moveToSegment.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, moveToSegment.y) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 times the x hash plus the y hash, so (1, 2) and (2, 1) usually hash
        // differently. equals compares each field with Float.compare, which keeps it consistent
        // with this hash.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public final String toString() {
        return new StringBuilder("MoveTo(x=").append(this.x).append(", y=").append(this.y).append(')').toString();
    }
}
