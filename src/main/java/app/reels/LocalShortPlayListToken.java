/*
 * Gson type token that captures a list of LocalShortPlay for typed JSON parsing.
 */
package app.reels;

public final class LocalShortPlayListToken extends com.google.gson.reflect.TypeToken<java.util.List<? extends com.cybelor.reels.data.LocalShortPlay>> {
}
