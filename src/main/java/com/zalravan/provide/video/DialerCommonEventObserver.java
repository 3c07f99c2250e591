/*
 * Ends the dialer screen's call when a common call event arrives for the current call. When the
 * activity marks the call as established, it hangs up and then stops the video preview, video and
 * RTC in that order. Otherwise it clears answerCall and ends the dial with a timeout reason.
 */
package com.zalravan.provide.video;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

/**
 * 处理当前通话的结束事件
 */
class DialerCommonEventObserver implements Observer<AVChatCommonEvent> {
    final NimVideoDialerActivity activity;

    DialerCommonEventObserver(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理当前通话的结束事件
     *
     * @param event event
     */
    @Override
    public void onEvent(AVChatCommonEvent event) {
        onCommonEvent(event);
    }

    public void onCommonEvent(AVChatCommonEvent event) {
        long currentChatId = AVChatManager.getInstance().getCurrentChatId();

        // A current chat id of 0 matches every event, so an event that arrives before a call id
        // exists still ends the dial.
        if (event.getChatId() == currentChatId || currentChatId == 0) {
            if ( activity .established  ){
                // 通话已建立。
                activity.preferAccountId = true;
                activity.hangUpCall();

                AVChatManager.getInstance().stopVideoPreview();
                AVChatManager.getInstance().disableVideo();
                AVChatManager.getInstance().disableRtc();
            }else{
                // 通话未建立。
                activity.answerCall = false;
                activity.onDialEnd("接听超时");
            }
        }
    }
}
