/*
 * Checked base exception holding a message and an integer error code. getMessage formats both, so
 * code 403 with "denied" gives " code: 403 message: denied".
 */
package com.huawei.agconnect.exception;

public abstract class AgcException extends Exception {

    private int errorCode;

    private String message;

    public AgcException(String message, int errorCode) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getDetailMessage() {
        return this.message;
    }

    @Override
    public String getMessage() {
        return " code: " + this.errorCode + " message: " + this.message;
    }
}
