/*
 * Handles a failed comment post by hiding the progress ring and showing a failure toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentPostErrorListener implements Response.ErrorListener {

    CommentPostErrorListener(VideoCommentDialog videoCommentDialog) {
        fragment = videoCommentDialog;
    }

    final VideoCommentDialog fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any exception from these calls is printed and swallowed rather than passed to the
        // request queue.
        try {
            fragment.progressView.setVisibility(View.GONE);
            ToastUtils.showToastText(fragment.context, "网络开小差啦，评论失败!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
