/*
 * Handles the server's reply to a blacklist add or remove sent from NoticeRelationDialog, showing
 * a toast on that dialog's context. The tag says which action was sent, and the code labels the
 * server-busy notice when the reply cannot be parsed.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.MemberBlacklistChange;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class NoticeBlacklistResponse implements Response.Listener {
    final NoticeRelationDialog dialog;
    final String tag;
    final String code;

    NoticeBlacklistResponse(NoticeRelationDialog dialog, String tag, String code) {
        this.dialog = dialog;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        handleResponse(responseBody);
    }

    public void handleResponse(String responseBody) {

        MemberBlacklistChange result = MemberBlacklistChange.parse(responseBody);
        if (result != null) {
            String rawFlag = result.returnFlag;
            String tip = StringUtils.extractErrorMessage(result.returnText);

            // A flag that starts with "#SUCCESS#" counts as success, and it must equal "#FAILURE#"
            // to count as failure. Any other flag shows the text extracted from returnText.
            if (rawFlag.startsWith("#SUCCESS#")) {
                if ("RemoveBlacklist".equals(tag)) {
                    ToastUtils.showToastText(dialog.context, "已将TA移出黑名单");
                    // Both successful outcomes call the dialog's OnRelationChangedListener, so it
                    // has to be set with setOnRelationChangedListener before a request is sent.
                    dialog.listener.onRelationChanged();
                } else {
                    dialog.listener.onRelationChanged();
                    ToastUtils.showToastText(dialog.context, "已将TA加入黑名单");
                }
            } else if ("#FAILURE#".equals(rawFlag)) {
                if ("RemoveBlacklist".equals(tag)) {
                    ToastUtils.showToastText(dialog.context, "移出黑名单失败");
                } else {
                    ToastUtils.showToastText(dialog.context, "加入黑名单失败");
                }
            } else {
                ToastUtils.showToastText(dialog.context, tip);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(dialog.context, code);
        }
    }
}
