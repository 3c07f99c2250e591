/*
 * When the call manager delivers call data, records a "NimIncoming" analytics event with the call
 * id, dial type, a fixed call type, access channel and extraCoin as dial_Time. It then accepts the
 * call with that data, so the event is logged before accepting.
 */
package com.zalravan.provide.audio;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.utils.Analytics;

import java.util.HashMap;

class IncomingCallStatsCallback implements CallManager.AvChatDataListener {
    final NimAudioDialerActivity activity;

    IncomingCallStatsCallback(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAvChatData(AVChatData chatData) {
        HashMap<String,Object> data = new HashMap<String, Object>();
        data.put("call_ID",activity.callId);
        data.put("dial_type",activity.dialType);
        data.put("call_Type","语音");
        data.put("dial_Time",activity.extraCoin);
        data.put("Call_Access",activity.callAccess);
        Analytics.trackWithProperties("NimIncoming", data);
        activity.acceptCall(chatData);
    }
}
