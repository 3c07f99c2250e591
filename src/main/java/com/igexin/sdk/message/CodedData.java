/*
 * Extends BaseData with one integer code, which the no-argument constructor leaves at zero;
 * TimedMessage and the titled classes inherit it.
 */
package com.igexin.sdk.message;

public class CodedData extends BaseData {
    private int code;

    public CodedData() {
    }

    public CodedData(int code) {
        this.code = code;
    }

    /**
     * Get the code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Set the code.
     */
    public void setCode(int code) {
        this.code = code;
    }

}
