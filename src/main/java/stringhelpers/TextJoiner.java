/*
 * Appends value and tail to the builder, returning all its text.
 */
package stringhelpers;

public class TextJoiner {
    public static String appendAndBuild(StringBuilder sb, String value, String tail) {
        return sb.append(value).append(tail).toString();
    }
}
