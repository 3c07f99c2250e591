/*
 * Handles the server reply to a reward claim made from the browser activity. It hides the progress
 * ring, parses the reply, and toasts either the credited amount or a failure.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.TaskOfMembersModifyRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

class BaseBrowserRewardListener implements Response.Listener<String> {

    final BaseBrowserH5Activity activity;

    BaseBrowserRewardListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleRewardResponse(response);
    }

    public void handleRewardResponse(String response) {
        // 关闭进度条
        activity.progressRing.setVisibility(View.GONE);

        TaskOfMembersModifyRequest membersModifyRequest = TaskOfMembersModifyRequest.parseTaskModifyResponse(response);
        // Comparing from the literal side means a null returnFlag counts as failure instead of
        // throwing. On success the page reloads to show its new state, if the WebView still
        // exists.
        if ("#SUCCESS#".equals(membersModifyRequest.returnFlag)) {
            ToastUtils.showToastText(activity.context, "成功领取" + membersModifyRequest.taskReward + "聊币");
            if (activity.webView != null) {
                activity.webView.reload();
            }
        } else {
            ToastUtils.showToastText(activity.context, "领取失败");
        }
    }

}
