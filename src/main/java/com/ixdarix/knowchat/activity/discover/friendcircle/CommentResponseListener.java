/*
 * Handles the server reply to a comment posted on one Dynamic. The raw string is parsed first. A
 * "#SUCCESS#" flag toasts success, bumps the item's viewCount, refreshes its row and records an
 * analytics event. Any other flag toasts the server's error text, and an unparsable reply toasts
 * the network-failure message.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;

/** 评论监听 */
class CommentResponseListener implements Response.Listener {

    final DynamicListActivity activity;
    final Dynamic dynamic;

    CommentResponseListener(DynamicListActivity activity, Dynamic dynamic) {
        this.activity = activity;
        this.dynamic = dynamic;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to deliver a String; any other response type throws
        // ClassCastException.
        handleCommentResult((String) response);
    }

    public void handleCommentResult(String result) {
        final DynamicCommentIncreaseRequest data = DynamicCommentIncreaseRequest.parseResponse(result);
        if (data != null) {
            if ("#SUCCESS#".equals(data.returnFlag)) {
                ToastUtils.showToastText(activity.context, "评论成功！");
                // The counter is changed in place on the Dynamic held by the adapter, so the
                // refreshed row shows the new value without reloading the list.
                dynamic.viewCount++;
                // The refreshed row is clickedPosition, set when the dialog opened. It must still
                // point at this item.
                activity.adapter.notifyItemChanged(activity.clickedPosition);

                HashMap<String, Object> property = new HashMap<>();
                property.put("Evaluation_Access","动态");
                Analytics.trackWithProperties("EvaluationMoments",property);
            } else {
                ToastUtils.showToastText(activity.context, StringUtils.extractErrorMessage(data.returnText));
            }
        } else {
            ToastUtils.showToastText(activity.context, "网络开小差啦，评论失败！");
        }
    }
}
