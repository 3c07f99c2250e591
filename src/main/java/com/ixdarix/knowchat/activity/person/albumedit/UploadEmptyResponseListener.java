/*
 * Response listener that discards the reply: onResponse passes it to handleEmptyResponse, whose
 * body is empty, so a success changes nothing on screen.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import com.android.volley.Response;

/**
 * 忽略响应内容的监听器
 *
 */
class UploadEmptyResponseListener implements Response.Listener<String> {

    final PersonEditPicsActivity activity;

    UploadEmptyResponseListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        handleEmptyResponse(s);
    }

    public void handleEmptyResponse(String response) {

    }
}
