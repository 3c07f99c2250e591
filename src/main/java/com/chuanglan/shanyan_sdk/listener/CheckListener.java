package com.chuanglan.shanyan_sdk.listener;

public interface CheckListener {
}
