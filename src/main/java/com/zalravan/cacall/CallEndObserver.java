/*
 * Observes call-end events on the consume side. When an event belongs to the current chat, it
 * first finishes the call on the activity, then stops video preview and disables video and RTC, in
 * that order.
 */
package com.zalravan.cacall;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;

class CallEndObserver implements Observer<AVChatCommonEvent>
{
    final NimConsumeVideoActivity activity;

    CallEndObserver(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(AVChatCommonEvent event)
    {
        this.onCallEndEvent(event);
    }

    public void onCallEndEvent(AVChatCommonEvent event)
    {
        long currentChatId = AVChatManager.getInstance().getCurrentChatId();
        // A current chat ID of 0L also passes, so the call is torn down whatever the event's chat
        // ID; an event for any other nonzero chat ID is ignored.
        if (event.getChatId() == currentChatId || currentChatId == 0L)
        {
            this.activity.finishCall(false);
            AVChatManager.getInstance().stopVideoPreview();
            AVChatManager.getInstance().disableVideo();
            AVChatManager.getInstance().disableRtc();
        }
    }
}
