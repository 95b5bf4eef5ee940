/*
 * Holds one static wrapper, built at class load, around GreetingThemeContent.INSTANCE.
 */
package app.flow;

public abstract class GreetingTheme {
    public static final aeao.eaoaa_2 greetingContent;

    static {
        GreetingThemeContent content = GreetingThemeContent.INSTANCE;
        greetingContent = new aeao.eaoaa_2(-1683950940, content, false);
    }
}
