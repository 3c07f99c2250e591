/*
 * Handles a failed delete request from VideoCommentDialog.deleteComment by hiding the progress
 * ring that call showed, leaving the list and the count unchanged.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentDeleteErrorListener implements Response.ErrorListener {

    CommentDeleteErrorListener(VideoCommentDialog videoCommentDialog) {
        fragment = videoCommentDialog;
    }

    final VideoCommentDialog fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressView.setVisibility(View.GONE);
    }
}
