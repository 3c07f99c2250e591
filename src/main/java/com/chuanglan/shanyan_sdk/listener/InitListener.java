package com.chuanglan.shanyan_sdk.listener;

/** Told of the SDK init result: 1022 on success. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
