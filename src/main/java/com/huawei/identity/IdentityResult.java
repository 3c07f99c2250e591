/*
 * Holds an IdentityType and its string value, set once in the constructor and exposed only through
 * getters.
 */
package com.huawei.identity;

public class IdentityResult {
    private IdentityType type;
    private String value;

    public IdentityResult(IdentityType type, String value) {
        this.type = type;
        this.value = value;
    }

    public IdentityType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
