/*
 * Adds a default value, a fallback and a suffix to the BaseConfig fields. All three start as empty
 * strings rather than null, so their getters return "" before any setter runs.
 */
package com.igexin.push.core.model;

public class DefaultConfig extends BaseConfig {
    private String defaultValue = "";
    private String fallback = "";
    private String suffix = "";
    /**
     * Kept as text rather than a boolean: it starts as the string "false", and any string can be
     * set.
     */
    private String defaultFlag = "false";

    public String getSuffix() {
        return this.suffix;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getDefaultFlag() {
        return this.defaultFlag;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    public String getFallback() {
        return fallback;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
