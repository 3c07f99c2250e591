package com.chuanglan.shanyan_sdk.listener;

/** Told whether the login page opened: 1000 when it did. */
public interface case_ {
    void do__5(int code, String result);
}
