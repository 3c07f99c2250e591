/*
 * Handles a failed reply fetch. It clears the expanded flag set by
 * VideoCommentDialog.loadSubComments, refreshes the list so the row redraws, and shows the timeout
 * message.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.utils.ToastUtils;

class SubCommentLoadErrorListener implements Response.ErrorListener {

    SubCommentLoadErrorListener(
            VideoCommentDialog videoCommentDialog,
            VideoItem videoComment) {
        fragment = videoCommentDialog;
        comment = videoComment;
    }

    final VideoCommentDialog fragment;
    final VideoItem comment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        comment.expanded = false;
        fragment.commentAdapter.refreshData();
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
