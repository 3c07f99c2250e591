package com.chuanglan.shanyan_sdk.listener;

/** Told of the phone-info pre-fetch result: 1022 on success. */
public interface int__2 {
    void do__5(int code, String result);
}
