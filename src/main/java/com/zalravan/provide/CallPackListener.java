/*
 * Parses the server reply to a DialWaiting call request and either keeps it as the current call or
 * falls back to the retry path.
 */
package com.zalravan.provide;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;

final class CallPackListener implements Response.Listener<String> {

    final Context context;

    CallPackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String str) {
        handleCallPack(str);
    }

    public void handleCallPack(String str) {
        ProvideChatCallPack provideChatCallPack = ProvideChatCallPack.parseXml(str);
        // A failed parse, a return flag other than #SUCCESS# or a call state other than
        // DialWaiting each count as a failed dial and use up one retry.
        if (provideChatCallPack == null || !"#SUCCESS#".equals(provideChatCallPack.returnFlag) || !"DialWaiting".equals(provideChatCallPack.callState)) {
           ProvideCallManager.retryDial(context);
            return;
        }
        // Only an accepted pack is stored, and endCall and handleCallTimeout do nothing while this
        // stays null.
        ProvideCallManager.currentCallPack = provideChatCallPack;
    }
}
