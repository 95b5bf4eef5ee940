/*
 * Provides the single shared oooa_2 instance, used as the default style argument.
 */
package fenrania;

public final class oooa_2 extends aeeaao_2 {
    public static final oooa_2 aaaeaoeo = new oooa_2();
}
