package com.chuanglan.shanyan_sdk.listener;

/** Told of the one-key login result: 1000 with {"token":...}, else an error. */
public interface byte_ {
    void do__5(int code, String result);
}
