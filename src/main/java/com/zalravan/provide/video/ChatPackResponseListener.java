/*
 * Passes the backend reply to a dial request on to the dialer, together with the callState held by
 * the call pack this listener was built with.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;

/**
 * 拨号后台连接响应
 */
class ChatPackResponseListener implements Response.Listener<String> {

    final NimVideoDialerActivity dialer;
    /**
     * Each response is handed to handleCallResponse with this pack's callState.
     */
    final ProvideChatCallPack chatCallPack;

    ChatPackResponseListener(NimVideoDialerActivity dialer, ProvideChatCallPack chatCallPack) {

        this.dialer = dialer;
        this.chatCallPack = chatCallPack;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        dialer.handleCallResponse(chatCallPack.callState, response);
    }
}
