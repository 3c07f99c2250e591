/*
 * Configuration error carrying an AgcException code; the class defines 0 as success and 1 as
 * failure.
 */
package com.huawei.agconnect.exception;

public class ConfigException extends AgcException {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = 1;

    /**
     * constructor
     *
     * @param message message
     * @param errorCode errorCode
     */
    public ConfigException(String message, int errorCode) {
        super(message, errorCode);
    }
}
