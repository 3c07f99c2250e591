/*
 * Holds a flag value with mode and state strings that both default to "0"; the paired OFF and ON
 * constants name the strings "0" and "1".
 */
package com.ixdarix.knowchat.entity;

/**
 * 通话标识符实体类
 */

public class CallFlags {
    public static final String OFF_DEFAULT = "0";
    public static final String ON_DEFAULT = "1";
    public static final String OFF_ALT = "0";
    public static final String ON_ALT = "1";

    public String value = "";
    public String mode = "0";
    public String state = "0";

    /**
     * Leaves mode and state at their "0" defaults.
     */
    public CallFlags(String value) {
        this.value = value;
    }

    public CallFlags(String value, String mode, String state) {
        this.value = value;
        this.mode = mode;
        this.state = state;
    }

}
