/*
 * Gson type token that captures List<? extends Integer> for parsing JSON integer lists.
 */
package app.reels;

public final class IntegerListToken extends com.google.gson.reflect.TypeToken<java.util.List<? extends java.lang.Integer>> {
}
