/*
 * A no-argument, no-result action that callers can pass around and run later.
 */
package com.igexin.push.callback;

public interface Callback {
    void run();
}
