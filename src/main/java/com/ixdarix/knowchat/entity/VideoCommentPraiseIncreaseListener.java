/*
 * Volley success callback for the comment-praise request: onResponse hands the body to
 * handleResponse, which only writes it to the app log.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

import com.ixdarix.knowchat.utils.Logger;


class VideoCommentPraiseIncreaseListener implements Response.Listener {

    final VideoCommentPraiseIncreaseRequest request;

    VideoCommentPraiseIncreaseListener(VideoCommentPraiseIncreaseRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener delivers an Object, and this cast throws ClassCastException if the body
        // is not a String.
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        Logger.info(response);

    }

}
