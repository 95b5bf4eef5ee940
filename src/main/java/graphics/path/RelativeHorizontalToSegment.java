/*
 * Immutable path node holding one horizontal offset dx. It is compared through Float.compare and
 * hashed with Float.hashCode, so equal nodes hash alike.
 */
package graphics.path;

public final class RelativeHorizontalToSegment extends PathNode {
    public final float dx;

    public RelativeHorizontalToSegment(float dx) {
        // Mask 3 clears both flags, so isRelative is false here too; the offset is kept only in
        // dx.
        super(3, false, false);
        this.dx = dx;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeHorizontalToSegment)) {
            return false;
        }
        if (Float.compare(this.dx, ((RelativeHorizontalToSegment) obj).dx) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    public final String toString() {
        return new StringBuilder("RelativeHorizontalTo(dx=").append(this.dx).append(')').toString();
    }
}
