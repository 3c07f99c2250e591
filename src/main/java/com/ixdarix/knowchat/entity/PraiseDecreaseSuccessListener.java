/*
 * Volley success callback for the praise-decrease POST queued by VideoCommentPraiseDecrease.send;
 * onResponse passes the raw reply string to handleResponse, which logs it without parsing.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.Logger;

class PraiseDecreaseSuccessListener implements Response.Listener<String> {

    final VideoCommentPraiseDecrease owner;

    PraiseDecreaseSuccessListener(VideoCommentPraiseDecrease owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.info(response);
    }
}
