package com.chuanglan.shanyan_sdk.listener;

/** Told of actions on the login page (type, code, message). */
public interface SdkEventListener {
    void onAuthPageAction(int type, int code, String message);
}
