/*
 * Single-method callback that hands a listener an integer flag and string data.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface ResultCallback {
    void notify(int flag, String data);
}
