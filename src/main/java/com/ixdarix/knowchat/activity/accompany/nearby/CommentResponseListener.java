/*
 * Handles the server reply to posting a comment on one Dynamic. The raw string is parsed into a
 * DynamicCommentIncreaseRequest. On the "#SUCCESS#" flag, the fragment shows a toast, raises the
 * item's viewCount, redraws the row and logs an analytics event. Any other flag shows the server's
 * extracted error text, and an unparseable reply shows a generic network-failure toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;

class CommentResponseListener implements Response.Listener {

    final NearbyDynamicFragment owner;

    final Dynamic dynamic;

    CommentResponseListener(NearbyDynamicFragment owner, Dynamic dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;

    }

    @Override
    public void onResponse(Object response) {
        handleCommentResponse((String) response);
    }

    public void handleCommentResponse(String response) {
        DynamicCommentIncreaseRequest dynamicComment = DynamicCommentIncreaseRequest.parseResponse(response);
        if (dynamicComment != null) {
            if ("#SUCCESS#".equals(dynamicComment.returnFlag)) {
                ToastUtils.showToastText(owner.context, "评论成功！");
                dynamic.viewCount++;
                // Redraws the row at the fragment's anchorIndex, which the comment-icon click set
                // to the commented item's position before the dialog opened.
                owner.adapter.notifyItemChanged(owner.anchorIndex);
                HashMap<String, Object> param = new HashMap<>();
                param.put("Evaluation_Access", "动态");
                Analytics.trackWithProperties("EvaluationMoments", param);
            } else {
                ToastUtils.showToastText(owner.context, StringUtils.extractErrorMessage(dynamicComment.returnText));
            }
        } else {
            ToastUtils.showToastText(owner.context, "网络开小差啦，评论失败！");
        }
    }
}
