/*
 * On the picker side, a common call event ends the call via handleCallEnd and then disables RTC.
 * This happens only for the current chat id or when no chat is current (id 0); events for other
 * chats are ignored.
 */
package com.zalravan.provide.audio;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class PickerCallEndObserver implements Observer<AVChatCommonEvent> {
    final NimAudioPickerActivity activity;

    PickerCallEndObserver(NimAudioPickerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onEvent(AVChatCommonEvent event) {
        handleCallEvent(event);
    }

    public void handleCallEvent(AVChatCommonEvent event) {
        long currentChatId = AVChatManager.getInstance().getCurrentChatId();
        if(event.getChatId() == currentChatId || currentChatId == 0) {
            activity.handleCallEnd();
            AVChatManager.getInstance().disableRtc();
        }
    }
}
