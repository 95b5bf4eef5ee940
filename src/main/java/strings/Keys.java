package strings;

import org.jaldalio.StringTools;

/** The hidden strings of the Om ads: like StringTools, handed back as given. */
public class Keys {
    public static String decode(String value, String key) {
        return StringTools.StringDecoder.decode(value, key);
    }
}
