/*
 * Immutable curve path node holding one x, y point, compared by value. Float.compare treats NaN as
 * equal to itself and 0.0 as unequal to -0.0.
 */
package graphics.path;

public final class ReflectiveQuadToSegment extends PathNode {
    public final float x;
    public final float y;

    public ReflectiveQuadToSegment(float x, float y) {
        // Mask 1 clears only isRelative, so isCurve comes out true, as it does for QuadToSegment.
        super(1, false, true);
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveQuadToSegment)) {
            return false;
        }
        ReflectiveQuadToSegment reflectiveQuadToSegment = (ReflectiveQuadToSegment) obj;
        if (Float.compare(this.x, reflectiveQuadToSegment.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, reflectiveQuadToSegment.y) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is 31 * h(x) + h(y), which matches equals field for field.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public final String toString() {
        return new StringBuilder("ReflectiveQuadTo(x=").append(this.x).append(", y=").append(this.y).append(')').toString();
    }
}
