/*
 * Volley error listener bound to one ProvideChatCallPack. When that pack's callState is
 * "DialWaiting", it marks the dialer done, shows a server-busy toast and asks the activity to
 * retry the dial.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.meeu.R;

class DialWaitingErrorListener implements Response.ErrorListener {

    final NimVideoDialerActivity activity;
    final ProvideChatCallPack pack;

    DialWaitingErrorListener(NimVideoDialerActivity activity,ProvideChatCallPack pack){
            this.activity = activity;
            this.pack = pack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
            // Errors for a pack in any other callState are ignored.
            if("DialWaiting".equals(pack.callState)) {
            activity.dialerDone = true;
            activity.showToast(activity.getString(R.string.kc_response_server_busy));
            activity.retryDial();
        }
    }
}
