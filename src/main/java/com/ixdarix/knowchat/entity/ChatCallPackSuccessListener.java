package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

/**
 * Volley success callback holding a ProvideChatCallPack; onResponse passes the raw response string
 * to handleResponse, whose body does nothing with it.
 */
class ChatCallPackSuccessListener implements Response.Listener<String> {
    final ProvideChatCallPack pack;

    ChatCallPackSuccessListener(ProvideChatCallPack pack) {
        this.pack = pack;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String content) {
    }
}
