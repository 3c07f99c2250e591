/*
 * Volley success listener that casts each response body to String and hands it to handleResponse.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;

class AnswerResponseListener implements Response.Listener {
    final AnswerActivity activity;

    AnswerResponseListener(AnswerActivity answerActivity) {
        activity = answerActivity;
    }

    public void handleResponse(String key) {

    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the request delivers anything other than a String.
        handleResponse((String) response);
    }
}
