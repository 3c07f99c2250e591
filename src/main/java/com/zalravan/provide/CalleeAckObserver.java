/*
 * Receives the AVChat callee-ack notification that the incoming-call activity registers, and turns
 * it into an outcome. Busy or reject ends the pending call through endCallWithReason, with
 * "ACK_BUSY" or a "the other side cancelled" message as the reason. Agree only records a
 * successful connection for analytics under the picker role. Other event types are ignored.
 */
package com.zalravan.provide;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class CalleeAckObserver implements Observer<AVChatCalleeAckEvent> {

    final NimIncomingReceivedActivity activity;

    CalleeAckObserver(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理被叫方的应答事件；
     */
    @Override
    public void onEvent(AVChatCalleeAckEvent ackInfo) {
        handleCalleeAck(ackInfo);
    }

    public void handleCalleeAck(AVChatCalleeAckEvent ackInfo) {
        if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
            activity.endCallWithReason("ACK_BUSY");
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
            activity.endCallWithReason("对方已取消");
        } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            AnalyticsTracker.trackSuccessConnection(activity.callPack.callId, "接听方", "");
        }
    }
}
