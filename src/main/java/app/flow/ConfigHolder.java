/*
 * Holds one shared, immutable config object that is built once, when the class is initialised.
 */
package app.flow;

public abstract class ConfigHolder {
    public static final aeao.eaoaa_2 appConfig = new aeao.eaoaa_2(1445283308, ComposeLambdas.baseContent, false);
}
