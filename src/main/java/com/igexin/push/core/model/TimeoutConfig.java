/*
 * Adds a long timeout, 0 until set, to the BaseConfig fields, with no range check.
 */
package com.igexin.push.core.model;

public class TimeoutConfig extends BaseConfig {
    private long timeout;

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return this.timeout;
    }
}
