/*
 * Handles call-end events from the NIM AV chat SDK for the picker screen. When the event's chat id
 * matches the SDK's current chat id, it ends the call on the picker and then stops the local
 * preview, video and RTC.
 */
package com.zalravan.provide.video;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * 结束通话事件监听
 */
class CallEndEventObserver implements Observer<AVChatCommonEvent> {

    final NimVideoPickerActivity picker;

    CallEndEventObserver(NimVideoPickerActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onEvent(AVChatCommonEvent message) {
        handleChatEnd(message);
    }

    public void handleChatEnd(AVChatCommonEvent avChatCommonEvent) {
        long chatId = AVChatManager.getInstance().getCurrentChatId();
        // A current id of 0 also passes this check, so teardown still runs in that case; an event
        // for any other chat is ignored.
        if (avChatCommonEvent.getChatId() == chatId || chatId == 0) {
            picker.endCall();
            AVChatManager.getInstance().stopVideoPreview();//关闭本地视频的预览
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
        }
    }

}
