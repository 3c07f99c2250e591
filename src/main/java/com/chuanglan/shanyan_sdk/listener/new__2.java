package com.chuanglan.shanyan_sdk.listener;

/** Told of the SDK init result: 1022 on success. */
public interface new__2 {
    void do__5(int code, String result);
}
