/*
 * Shows a fixed network-failure toast when a comment request from the nearby dynamic fragment
 * fails. The error object itself is not read.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ReplyErrorListener implements Response.ErrorListener {
    final NearbyDynamicFragment owner;

    ReplyErrorListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(owner.context, "网络开小差啦，评论失败！");
    }
}
