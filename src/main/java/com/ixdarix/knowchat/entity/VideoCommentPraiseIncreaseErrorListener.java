/*
 * Volley error callback for the comment-praise request. It writes the error text and stack trace
 * to the Android log under its class name as tag and does nothing else.
 */
package com.ixdarix.knowchat.entity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;


class VideoCommentPraiseIncreaseErrorListener implements Response.ErrorListener {

    final VideoCommentPraiseIncreaseRequest request;

    VideoCommentPraiseIncreaseErrorListener(VideoCommentPraiseIncreaseRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("VideoCommentPraiseIncreaseErrorListener", error.toString(), error);
    }

}
