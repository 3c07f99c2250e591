/*
 * Forwards a successful reply to a call-state request to the activity's handleCallResult. The
 * reply is paired with the callState of the pack that was sent, so the activity knows which state
 * it answers.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;

class DialRequestResponseListener implements Response.Listener<String>{
    final NimAudioDialerActivity activity;
    final ProvideChatCallPack toPack;


    DialRequestResponseListener(NimAudioDialerActivity activity, ProvideChatCallPack toPack){
        this.activity=activity;
        this.toPack=toPack;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.handleCallResult(toPack.callState, response);
    }

}
