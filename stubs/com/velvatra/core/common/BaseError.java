// Stand-in for the velvatra mediation SDK's error base (MCAdapterError extends it): it holds what it is given.
package com.velvatra.core.common;

public class BaseError {
    public final int code;
    public final String message;
    public final int subCode;
    public final String subMessage;
    public final String detail;
    public final Object extra;

    public BaseError(int code, String message, int subCode, String subMessage, String detail, Object extra) {
        this.code = code;
        this.message = message;
        this.subCode = subCode;
        this.subMessage = subMessage;
        this.detail = detail;
        this.extra = extra;
    }
}
