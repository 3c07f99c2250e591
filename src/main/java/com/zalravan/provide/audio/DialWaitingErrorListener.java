/*
 * Handles network errors for call-state requests. Only when the request carried "DialWaiting" does
 * it mark the call ended, show a server-busy toast and schedule the dial timeout. Errors for any
 * other state are dropped.
 */
package com.zalravan.provide.audio;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.meeu.R;

class DialWaitingErrorListener implements Response.ErrorListener {
    final NimAudioDialerActivity activity;
    final ProvideChatCallPack toPack;

    DialWaitingErrorListener(NimAudioDialerActivity activity, ProvideChatCallPack toPack){
        this.activity=activity;
        this.toPack=toPack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if ("DialWaiting".equals(toPack.callState)) {
            activity.isCallEnded=true;
            activity.showToast(activity.getString(R.string.kc_response_server_busy));
            activity.scheduleDialTimeout();
        }
    }
}
