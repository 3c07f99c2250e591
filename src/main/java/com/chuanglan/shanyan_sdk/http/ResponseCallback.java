package com.chuanglan.shanyan_sdk.http;

public abstract class ResponseCallback {
}
