/*
 * Reacts to the callee's answer to an outgoing call. Each event is cast to AVChatCalleeAckEvent,
 * so another event type throws ClassCastException. A busy reply shows a toast and ends the call,
 * and any reply other than busy or agree ends the call without a toast.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Observer for call acknowledgment events in the acquire success activity.
 */
class CallAckObserver implements Observer {
    final AcquireSuccessActivity activity;

    CallAckObserver(AcquireSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object event) {
        handleCallAck((AVChatCalleeAckEvent) event);
    }

    public void handleCallAck(AVChatCalleeAckEvent event) {
        if (event.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            // The toast text is the enum constant's name, not a localized string.
            ToastUtils.showToastText(activity.context, event.getEvent().toString());
            activity.finishCall(true);
        } else if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
        } else {
            activity.finishCall(true);
        }
    }
}
