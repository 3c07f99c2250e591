/*
 * HTTP error carrying an AgcException code; the constants match the standard HTTP statuses 200,
 * 403, 500 and 503, plus 2 for an unknown failure.
 */
package com.huawei.agconnect.exception;

public class HttpException extends AgcException {
    public static final int CODE_OK = 200;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_UNAVAILABLE = 503;
    public static final int CODE_UNKNOWN = 2;

    /**
     * constructor
     *
     * @param message message
     * @param errorCode errorCode
     */
    public HttpException(String message, int errorCode) {
        super(message, errorCode);
    }
}
