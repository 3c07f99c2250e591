/*
 * Volley error callback for the praise-decrease POST queued by VideoCommentPraiseDecrease.send. It
 * keeps the sending object and writes each failure's text and stack trace to the Android log.
 */
package com.ixdarix.knowchat.entity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PraiseDecreaseErrorListener implements Response.ErrorListener {

    final VideoCommentPraiseDecrease owner;

    PraiseDecreaseErrorListener(VideoCommentPraiseDecrease owner) {
        this.owner = owner;
    }

    /**
     * Errors have no visible effect; they are only logged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // 请求出错时调用这个方法
        Log.e("PraiseDecreaseErrorListener", error.toString(), error);
    }
}
