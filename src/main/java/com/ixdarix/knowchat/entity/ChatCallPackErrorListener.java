package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback holding the ProvideChatCallPack that made the request; onErrorResponse
 * takes no action on the error.
 */
class ChatCallPackErrorListener implements Response.ErrorListener {
    final ProvideChatCallPack pack;

    ChatCallPackErrorListener(ProvideChatCallPack pack) {
        this.pack = pack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
