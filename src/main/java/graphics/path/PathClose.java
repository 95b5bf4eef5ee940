/*
 * Path close node with one shared CLOSE instance; equality is by identity.
 */
package graphics.path;

public final class PathClose extends PathNode {
    public static final PathClose CLOSE = new PathClose(3, false, false);

    public PathClose(int mask, boolean relative, boolean curve) {
        super(mask, relative, curve);
    }
}
