/*
 * Empty final class with no fields or methods to call.
 */
package app.flow;

public final class ComposeUtils {
}
