/*
 * Shows a fixed network-failure toast through the detail activity's context when a delete-comment
 * request fails. No list or count is changed.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentDeleteErrorListener implements Response.ErrorListener {

    final DynamicDetailActivity activity;

    CommentDeleteErrorListener(DynamicDetailActivity dynamicDetailActivity) {
        this.activity = dynamicDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToastText(activity.activityContext, "网络开小差啦，删除评论失败！");
    }
}
