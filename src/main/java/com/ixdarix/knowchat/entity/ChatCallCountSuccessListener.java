package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

/**
 * Volley success callback built by ChatCallCountPack.send; onResponse passes the raw response
 * string to handleResponse, whose body does nothing with it.
 */
class ChatCallCountSuccessListener implements Response.Listener<String> {
    final ChatCallCountPack pack;

    ChatCallCountSuccessListener(ChatCallCountPack pack) {
        this.pack = pack;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String content) {
    }
}
