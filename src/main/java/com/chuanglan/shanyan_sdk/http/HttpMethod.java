package com.chuanglan.shanyan_sdk.http;

public enum HttpMethod {
    GET,
    POST
}
