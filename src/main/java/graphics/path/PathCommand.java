/*
 * Empty abstract base with no members; the shown segment classes extend PathNode instead.
 */
package graphics.path;

public abstract class PathCommand {
}
