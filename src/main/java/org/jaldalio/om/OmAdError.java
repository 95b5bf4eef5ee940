/*
 * Carries an ad error as a string code and message. The static factories build fixed-code errors
 * for no fill, no source and a missing context or activity, plus an error with a fixed code that
 * wraps a caller's message.
 */
package org.jaldalio.om;

import strings.Keys;

public class OmAdError {

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;


    public String code;
    public String msg;

    public static OmAdError error(String code, String msg) {
        return new OmAdError(code, msg);
    }

    public static OmAdError notFillError() {
        return new OmAdError(Keys.decode("", ""), Keys.decode("", ""));
    }

    public static OmAdError unKnowError(String msg) {
        return new OmAdError(Keys.decode("", ""), msg);
    }

    public static OmAdError notSourceError() {
        return new OmAdError(Keys.decode("", ""), Keys.decode("", ""));
    }

    public static OmAdError nullContextOrActivity() {
        return new OmAdError(Keys.decode("", ""), Keys.decode("", ""));
    }

    public OmAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Puts each of code and msg in single quotes after a fixed label and closes with a brace;
        // a null field prints as the text null.
        return Keys.decode("", "") +
                code + '\'' +
                Keys.decode("", "") + msg + '\'' +
                '}';
    }

}
