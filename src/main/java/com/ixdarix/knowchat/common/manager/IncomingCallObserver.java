/*
 * Handles incoming call events from the NIM SDK. A non-null event has its chat id recorded in
 * CallManager and is passed to AppSdkInitializer. A null event shows a toast and reports the
 * failure both through a ChatCallCountPack and through AppSdkInitializer.reportCallEvent.
 */
package com.ixdarix.knowchat.common.manager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.ChatCallCountPack;
import com.ixdarix.knowchat.utils.ToastUtils;

final class IncomingCallObserver implements Observer {
    @Override
    public void onEvent(Object t) {
        // The raw Observer type makes this cast unchecked; an event of another type throws
        // ClassCastException here.
        handleIncomingCall((AVChatData) t);
    }

    public void handleIncomingCall(AVChatData t) {
        if (t != null) {
            CallManager.getInstance().addChatId(t.getChatId());
            AppSdkInitializer.handleIncomingCall(t);
        } else {
            ToastUtils.showToastText(MyApplication.getInstance(), "Invalid Incoming");
            ChatCallCountPack pack = new ChatCallCountPack("123456789", "1.3");
            pack.send(MyApplication.getInstance());
            AppSdkInitializer.reportCallEvent("123456789", 0L, "1.3");
        }
    }
}
