/*
 * Handles the server reply to the account-bind info query. The reply is parsed into the activity's
 * bindInfo field. A success flag fills in the phone, QQ and WeChat rows, and a failure flag shows
 * the server's message. The progress ring is hidden at the end on every path, including a reply
 * that can't be parsed.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.AccountBind;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.AccountBindInfo;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 账户绑定信息查询响应监听器 */
class AccountBindResponseListener implements Response.Listener<String> {
    final AccountBindActivity activity;
    final AccountBind accountBind;

    AccountBindResponseListener(AccountBindActivity activity, AccountBind accountBind) {
        this.activity = activity;
        this.accountBind = accountBind;
    }

    @Override
    public void onResponse(String response) {
        // This writes the activity field and replaces any earlier result; a null result leads to
        // the server-busy branch below.
        activity.bindInfo = AccountBindInfo.parseMemberInfo(response);
        if (activity.bindInfo != null) {
            String returnFlag = activity.bindInfo.returnFlag;
            String returnText = StringUtils.extractErrorMessage(activity.bindInfo.returnText);
            // Any flag that begins with #SUCCESS# counts as success; a flag with a suffix after it
            // also shows returnText as a notice before the rows are filled.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if (!returnFlag.equals("#SUCCESS#")) {
                    ToastUtils.showToastText(activity.context, returnText);
                }
                // Every row gets false here, while BindResponseListener passes true after a new
                // bind; the phone row uses the number both as its value and as its display text.
                activity.showBindInfo(false, "PhoneNumber", activity.bindInfo.phoneNumber, activity.bindInfo.phoneNumber);
                activity.showBindInfo(false, "QQ", activity.bindInfo.qq, activity.bindInfo.qqNickName);
                activity.showBindInfo(false, "WeChat", activity.bindInfo.weChat, activity.bindInfo.weChatNickName);
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            // 16_135 is the same detail code that ValidateErrorListener reports for this query.
            BaseResponse.showServerBusyWithDetail(activity.context, "16_135");
        }
        activity.progressRing.setVisibility(View.GONE);
    }
}
