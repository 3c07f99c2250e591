/*
 * Handles the call SDK's common events for the dialer. An event applies only when its chat id
 * matches the current one or the current id is 0; other events are ignored.
 */
package com.zalravan.provide.audio;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class DialerCommonEventObserver implements Observer<AVChatCommonEvent> {
    final NimAudioDialerActivity activity;

    DialerCommonEventObserver(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onEvent(AVChatCommonEvent event) {
        handleCallEvent(event);
    }

    public void handleCallEvent(AVChatCommonEvent event) {
        long currentChatId = AVChatManager.getInstance().getCurrentChatId();
        if(event.getChatId() == currentChatId || currentChatId == 0) {
            // An established call hangs up as the picker and disables RTC. A call that
            // was never established ends with reason "接听超时".
            if(activity.isCallEstablished) {
                // Set before hangUpCall so the flag is already true while that call runs.
                activity.pickerHangUp = true;
                activity.hangUpCall();
                AVChatManager.getInstance().disableRtc();
            } else {
                activity.isAccepted =false;
                activity.hangUpWithReason("接听超时");
            }
        }
    }
}
