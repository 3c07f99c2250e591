/*
 * Maps each kind of call to the string code held in its value field, from "1" through "6".
 */
package com.zalravan.common;

public enum CallTypeCode {
    PROVIDE_CALL("1"),
    CA_CALL("2"),
    PRIVATE_CALL("3"),
    NEW_PROVIDE_CALL("4"),
    PROVIDE_SILENT_CALL("5"),
    YOUDIAO_CALL("6");

    private String value;

    CallTypeCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so calling this changes the code returned by
     * getValue everywhere that constant is used, for the rest of the process.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
