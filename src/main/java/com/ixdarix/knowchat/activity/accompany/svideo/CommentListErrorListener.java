/*
 * Handles a failed comment-list request for the owning dialog. It hides the progress view, ends
 * the load-more state, shows a timeout toast, and lets the adapter show its empty view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentListErrorListener implements Response.ErrorListener {

    final VideoCommentDialog owner;

    CommentListErrorListener(VideoCommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.progressView.setVisibility(View.GONE);
        owner.onLoadMoreDone();
        ToastUtils.showToast(owner.context, R.string.kc_response_http_timeout);
        owner.commentAdapter.isUseEmpty(true);
    }
}
