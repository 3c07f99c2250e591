/*
 * Handles incoming AV chat data for the dialer. It sends a NimIncoming analytics event built from
 * the dialer's call fields, stores the chat id on the dialer, and then accepts the incoming call
 * with that same data.
 */
package com.zalravan.provide.video;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.utils.Analytics;

import java.util.HashMap;

/**
 * 监听来电事件并记录通话信息
 */
class IncomingCallLogger implements CallManager.AvChatDataListener {

    final NimVideoDialerActivity dialer;

    IncomingCallLogger(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void onAvChatData(AVChatData avChatData) {

        HashMap<String, Object> evtLabel = new HashMap<>();
        evtLabel.put("call_ID", dialer.callId);
        evtLabel.put("dial_type", dialer.dialTypeName);
        evtLabel.put("call_Type", "视频");
        evtLabel.put("dial_Time", dialer.pendingDiscount);
        evtLabel.put("Call_Access", dialer.callAccess);
        Analytics.trackWithProperties("NimIncoming", evtLabel);

        // Stored before acceptIncomingCall, so the value is already set on the dialer when
        // acceptance runs.
        dialer.elapsedTime = avChatData.getChatId();
        dialer.acceptIncomingCall(avChatData);
    }
}
