/*
 * Handles a failed network request tied to one comment. It clears the comment's isChecked flag,
 * refreshes the comment list so the redrawn row shows the change, and shows a timeout toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentErrorListener implements Response.ErrorListener {
    final DynamicDetailActivity activity;
    final CommentItem comment;

    CommentErrorListener(DynamicDetailActivity activity, CommentItem commentItem) {
        this.activity = activity;
        this.comment = commentItem;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // This is set before refreshList so that the refresh already sees the cleared flag.
        this.comment.isChecked = false;
        this.activity.commentAdapter.refreshList();
        ToastUtils.showToast(this.activity.activityContext, R.string.kc_response_http_timeout);
    }
}
