// Stand-in for TTVideoEngine's Error (com.ss.ttvideoengine.utils): a play failure's code and text.
package com.ss.ttvideoengine.utils;

public class Error {
    public final int code;
    public final String description;

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
