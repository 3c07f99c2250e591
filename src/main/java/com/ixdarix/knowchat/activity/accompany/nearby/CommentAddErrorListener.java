/*
 * Shows a fixed network-failure toast through the detail activity's context when an add-comment
 * request fails. It leaves the comment list and the counter untouched.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentAddErrorListener implements Response.ErrorListener {

    final DynamicDetailActivity activity;

    CommentAddErrorListener(DynamicDetailActivity dynamicDetailActivity) {
        this.activity = dynamicDetailActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        ToastUtils.showToastText(activity.activityContext, "网络开小差啦，评论失败！");
    }
}
