/*
 * Keeps an int array beside the BaseConfig fields and passes the caller's array through without
 * copying.
 */
package com.igexin.push.core.model;

public class IntArrayConfig extends BaseConfig {
    private int[] values;

    public void setValues(int[] values) {
        this.values = values;
    }

    public int[] getValues() {
        return this.values;
    }
}
