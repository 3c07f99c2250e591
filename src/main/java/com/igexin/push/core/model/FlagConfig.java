/*
 * Pairs a boolean flag, false until set, with a string value that stays null until set, on top of
 * the BaseConfig fields.
 */
package com.igexin.push.core.model;

public class FlagConfig extends BaseConfig {
    private boolean flag;
    private String value;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isFlag() {
        return this.flag;
    }
}
