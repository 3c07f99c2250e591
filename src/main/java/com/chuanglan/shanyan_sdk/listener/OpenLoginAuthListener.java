package com.chuanglan.shanyan_sdk.listener;

/** Told whether the login page opened: 1000 when it did. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
