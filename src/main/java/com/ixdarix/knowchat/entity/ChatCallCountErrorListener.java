package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback built by ChatCallCountPack.send; it keeps the sending pack, and
 * onErrorResponse takes no action on the error.
 */
class ChatCallCountErrorListener implements Response.ErrorListener {
    final ChatCallCountPack pack;

    ChatCallCountErrorListener(ChatCallCountPack pack) {
        this.pack = pack;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
