/*
 * Checks the call state returned for the current call. While the caller is still waiting, the
 * activity starts the AV chat. Otherwise it shows the peer-hung-up message and closes the
 * activity.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;

class CallStatusListener implements Response.Listener<String> {
    final NimIncomingReceivedActivity activity;

    CallStatusListener(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        handleCallStatus(str);
    }

    public void handleCallStatus( String str) {
        Logger.info(str);
        ProvideChatCallQuery provideCallInfo = ProvideChatCallQuery.parse( str);
        // A parse failure is treated the same as any state other than DialWaiting and takes the
        // hang-up branch below.
        if (provideCallInfo != null && StringUtils.isEqual(provideCallInfo.callState, "DialWaiting")) {
            // A destroyed activity gets neither the tracking event nor the chat start, and the
            // return keeps it from reaching the hang-up steps.
            if (! activity.isDestroyedCompatible()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("call_ID",  activity.callPack.callId);
                Analytics.trackWithProperties("AnswerCall", params);
                 activity.startAvChatCall();
            }
            return;
        }
         activity.postTimedMessage("对方已挂断!", 0);
        // Clearing the location fields and timeoutEnabled matches PeerHangupErrorListener, so a
        // failed query and a non-waiting state end the same way.
        LocationConfig.locationLog = "";
        LocationConfig.locationTag = "";
         activity.timeoutEnabled = false;
         activity.finish();
    }
}
