/*
 * Holds a key, a value and an alias on top of the BaseConfig fields. All three start null and are
 * set independently, so the alias is not derived from the key.
 */
package com.igexin.push.core.model;

public class KeyValueConfig extends BaseConfig {
    private String value;
    private String alias;
    private String key;

    public String getAlias() {
        return this.alias;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
