/*
 * Single-method callback that hands a string result back to its caller.
 */
package com.ixdarix.knowchat.common.callback2;

public interface MessageCallback {
    void onResult(String message);
}
