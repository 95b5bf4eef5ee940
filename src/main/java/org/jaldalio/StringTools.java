package org.jaldalio;

public class StringTools {

    /**
     * The SDK's hidden strings stay hidden in this source: no decoder, the value is handed back
     * as given.
     */
    public static class StringDecoder {
        public static String decode(String value, String key) {
            return value;
        }
    }
}
