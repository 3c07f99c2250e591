/*
 * Forwards each auth-page action event to the controller's authPageListener and then logs the
 * type, code and message under the ProcessShanYanLogger tag.
 */
package com.chuanglan.shanyan_sdk.core;

import com.chuanglan.shanyan_sdk.listener.SdkEventListener;
import com.chuanglan.shanyan_sdk.utils.LogUtils;

/**
 * 授权页事件回调适配器
 */
class AuthPageListenerAdapter implements SdkEventListener {
    final LoginController owner;

    AuthPageListenerAdapter(LoginController controller) {
        this.owner = controller;
    }

    @Override
    public void onAuthPageAction(int type, int code, String message) {
        // owner.authPageListener is called without a null check, so it must be set before this
        // adapter receives any event.
        owner.authPageListener.onAuthPageAction(type, code, message);
        LogUtils.log("ProcessShanYanLogger", "setAuthPageActionListener type", type, "code", code, "message", message);
    }
}
