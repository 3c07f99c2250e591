package com.chuanglan.shanyan_sdk.listener;

/** Told of the one-key login result: 1000 with {"token":...}, else an error. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
