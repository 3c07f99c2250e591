/*
 * Handles the server's reply to a follow or unfollow request sent from NoticeMenuDialog, parsing
 * it and showing a toast on the menu's context. The action tag and the code come from the request
 * that was sent, so each reply is judged against the action that caused it.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.MemberAttentionChange;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ActionDialog implements Response.Listener {
    final NoticeMenuDialog dialog;
    final String actionTag;
    final String code;

    ActionDialog(NoticeMenuDialog target, String actionTag, String code) {
        this.dialog = target;
        this.actionTag = actionTag;
        this.code = code;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        handleResponse(responseBody);
    }

    /**
     * A flag that starts with "#SUCCESS#" counts as success, but failure needs the exact text
     * "#FAILURE#". Any other flag shows the message taken from returnText. When parsing gives
     * null, the code is shown in a server-busy notice.
     */
    public void handleResponse(String responseBody) {

        MemberAttentionChange result = MemberAttentionChange.parseAttentionResult(responseBody);
        if (result != null) {
            String rawFlag = result.returnFlag;
            String tip = StringUtils.extractErrorMessage(result.returnText);

            if (rawFlag.startsWith("#SUCCESS#")) {
                if ("RemoveAttention".equals(actionTag)) {
                    ToastUtils.showToastText(dialog.context, "成功取消关注");
                    // Only a successful removal notifies the menu's removeAttentionListener; a
                    // successful follow just shows a toast.
                    dialog.removeAttentionListener.onAttentionRemoved();
                } else {
                    ToastUtils.showToastText(dialog.context, "关注成功");
                }
            } else if ("#FAILURE#".equals(rawFlag)) {
                if ("RemoveAttention".equals(actionTag)) {
                    ToastUtils.showToastText(dialog.context, "取消关注失败");
                } else {
                    ToastUtils.showToastText(dialog.context, "关注失败");
                }
            } else {
                ToastUtils.showToastText(dialog.context, tip);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(dialog.context, code);
        }
    }
}
