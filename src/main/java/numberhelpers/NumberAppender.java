package numberhelpers;

import org.jaldalio.StringTools;

public class NumberAppender {
    // The number, then the next field's hidden label.
    public static StringBuilder appendNumber(StringBuilder sb, int value, String label, String key) {
        return sb.append(value).append(StringTools.StringDecoder.decode(label, key));
    }
}
