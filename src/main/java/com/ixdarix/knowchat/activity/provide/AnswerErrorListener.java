/*
 * Receives Volley request failures for the answer screen and holds the AnswerActivity it was
 * created for.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 答题网络异常监听
 */
class AnswerErrorListener implements Response.ErrorListener {
    final AnswerActivity activity;

    AnswerErrorListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
