/*
 * Immutable curve path node holding two points, (x1, y1) and (x2, y2), compared by value.
 */
package graphics.path;

public final class QuadToSegment extends PathNode {
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;

    public QuadToSegment(float x1, float y1, float x2, float y2) {
        // Mask 1 forces isRelative false while the curve argument true passes through, so isCurve
        // is true.
        super(1, false, true);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadToSegment)) {
            return false;
        }
        QuadToSegment quadToSegment = (QuadToSegment) obj;
        // Fields are compared as x1, y1, x2, y2 with Float.compare. The field declarations are
        // ordered x1, x2, y1, y2, but callers pass the constructor arguments as x1, y1, x2, y2.
        if (Float.compare(this.x1, quadToSegment.x1) != 0) {
            return false;
        }
        if (Float.compare(this.y1, quadToSegment.y1) != 0) {
            return false;
        }
        if (Float.compare(this.x2, quadToSegment.x2) != 0) {
            return false;
        }
        if (Float.compare(this.y2, quadToSegment.y2) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the hashes in constructor order: ((h(x1) * 31 + h(y1)) * 31 + h(x2)) * 31 + h(y2).
        return Float.hashCode(this.y2) + (Float.hashCode(this.x2) + (Float.hashCode(this.y1) + Float.hashCode(this.x1) * 31) * 31) * 31;
    }

    public final String toString() {
        return new StringBuilder("QuadTo(x1=").append(this.x1).append(", y1=")
                .append(this.y1).append(", x2=").append(this.x2).append(", y2=").append(this.y2).append(')').toString();
    }
}
