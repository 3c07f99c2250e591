package com.chuanglan.shanyan_sdk.listener;

/** Told of actions on the login page: type 2 is the privacy box (code 1 ticked, 0 not). */
public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
