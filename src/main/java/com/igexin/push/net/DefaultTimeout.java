/*
 * Fixed one-hour timeout: 60 * 60 * 1000 = 3,600,000 ms.
 */
package com.igexin.push.net;

public class DefaultTimeout implements TimeoutProvider {

    @Override
    public long getTimeoutMs() {
        return 60 * 60 * 1000L;
    }
}
