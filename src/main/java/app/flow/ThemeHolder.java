/*
 * Holds one static wrapper, built at class load, around GreetingComposable.INSTANCE.
 */
package app.flow;

public abstract class ThemeHolder {
    public static final aeao.eaoaa_2 mainContent;

    static {
        GreetingComposable composable = GreetingComposable.INSTANCE;
        mainContent = new aeao.eaoaa_2(-2018360609, composable, false);
    }
}
