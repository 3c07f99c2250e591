/*
 * Handles the server's reply to a comment audit request for either a CommentAuditor or a
 * VideoCommentAudit. Each constructor fills one callback field and sets the other to null, and
 * handleResponse uses that to call back the right kind of caller with the audited commentId, or to
 * show a toast when the audit did not go through.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuditSuccessListener implements Response.Listener<String> {

    // a CommentAuditor or a VideoCommentAudit, with the callback of its kind
    final BaseResponse owner;
    final CommentAuditor.AuditCallback callback;
    final VideoCommentAudit.AuditCallback videoCallback;
    final String commentId;
    final Context context;

    /**
     * Used by CommentAuditor.submitAudit; commentId is kept here because the reply is only read
     * for its flag and text, not for an ID.
     */
    AuditSuccessListener(CommentAuditor owner, CommentAuditor.AuditCallback callback, String commentId, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.videoCallback = null;
        this.commentId = commentId;
        this.context = context;
    }

    AuditSuccessListener(VideoCommentAudit owner, VideoCommentAudit.AuditCallback callback, String commentId, Context context) {
        this.owner = owner;
        this.callback = null;
        this.videoCallback = callback;
        this.commentId = commentId;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * A null parse result is reported as an HTTP timeout toast; a parsed reply with any other flag
     * shows the message extracted from returnText, and neither callback is called.
     */
    public void handleResponse(String response) {
        Logger.info(response);
        BaseResponse baseResponse = BaseResponse.parseResponse(response);
        if (baseResponse != null) {
            if ("#SUCCESS#".equals(baseResponse.returnFlag)
                    || "#FAILURE#$Already_Deleted$".equals(baseResponse.returnFlag)) {

                if (callback != null) {
                    CommentItem commentItem = new CommentItem();
                    commentItem.commentId = commentId;

                    callback.onCommentAdded(commentItem);
                }
                // Success and already-deleted replies both count as done, and onSuccess gets a new
                // VideoItem holding only commentId.
                if (videoCallback != null) {
                    VideoItem comment = new VideoItem();
                    comment.commentId = commentId;
                    videoCallback.onSuccess(comment);
                }

            } else {
                ToastUtils.showToastText(context, StringUtils.extractErrorMessage(baseResponse.returnText));
            }
        } else {
            ToastUtils.showToast(context, R.string.kc_response_http_timeout);
        }
    }
}
