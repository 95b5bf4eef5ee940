package graphics.path;

public abstract class PathNode {
    public final boolean isCurve;
    public final boolean isRelative;

    // A set bit in mask resets the matching flag (bit 1: first flag, bit 2: second flag) to false.
    public PathNode(int mask, boolean relative, boolean curve) {
        // Mask 3 clears both flags whatever the subclass passes.
        relative = (mask & 1) != 0 ? false : relative;
        curve = (mask & 2) != 0 ? false : curve;
        this.isRelative = relative;
        this.isCurve = curve;
    }
}
