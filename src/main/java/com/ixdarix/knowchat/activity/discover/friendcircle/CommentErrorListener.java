/*
 * Shows a fixed network-failure toast when a comment request fails at the network level, without
 * inspecting the error.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class CommentErrorListener implements Response.ErrorListener {

    final DynamicListActivity activity;

    CommentErrorListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This is the same text CommentResponseListener shows when a reply cannot be parsed.
        ToastUtils.showToastText(activity.context, "网络开小差啦，评论失败！");
    }
}
