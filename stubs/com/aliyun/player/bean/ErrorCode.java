// Stand-in for the Aliyun player SDK (not served): player error codes.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_DATASOURCE_EMPTY(-2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
