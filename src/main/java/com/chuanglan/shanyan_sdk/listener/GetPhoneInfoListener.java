package com.chuanglan.shanyan_sdk.listener;

/** Told of the phone-info pre-fetch result: 1022 on success. */
public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
