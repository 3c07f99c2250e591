package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuditSuccessListener implements Response.Listener<String> {

    final VideoCommentAudit owner;
    final VideoCommentAudit.AuditCallback callback;
    final String commentId;
    final Context context;

    AuditSuccessListener(VideoCommentAudit owner, VideoCommentAudit.AuditCallback callback, String commentId, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.commentId = commentId;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * Success and already-deleted replies both count as done, and onSuccess gets a new VideoItem
     * holding only commentId. Other flags show the server's error text, and an unparseable reply
     * shows the timeout message. A null callback makes success silent.
     */
    public void handleResponse(String response) {
        Logger.info(response);
        BaseResponse result = BaseResponse.parseResponse(response);
        if (result != null) {
            if ("#SUCCESS#".equals(result.returnFlag) || "#FAILURE#$Already_Deleted$".equals(result.returnFlag)) {
                if (callback != null) {
                    VideoItem comment = new VideoItem();
                    comment.commentId = commentId;
                    callback.onSuccess(comment);
                }
            } else {
                ToastUtils.showToastText(context, StringUtils.extractErrorMessage(result.returnText));
            }
        } else {
            ToastUtils.showToast(context, R.string.kc_response_http_timeout);
        }
    }
}
