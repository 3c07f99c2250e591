/*
 * Handles the reply to a bind request from the account-bind page. A success flag leads to a toast,
 * an update of the cached phone, and a refresh of the bound row from the values in the reply. A
 * failure flag shows the server's text, an unparseable reply shows the server-busy message, and
 * the progress ring is hidden last.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.AccountBindResult;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 账户绑定响应监听器 */
class BindResponseListener implements Response.Listener<String> {
    final AccountBindActivity activity;
    final AccountBindChangeBind bindEntity;

    BindResponseListener(AccountBindActivity activity, AccountBindChangeBind bindEntity) {
        this.activity = activity;
        this.bindEntity = bindEntity;
    }

    @Override
    public void onResponse(String response) {
        final AccountBindResult result = AccountBindResult.parse(response);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String returnText = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // An exact #SUCCESS# picks the toast from the userType that was sent, QQ or
                // WeChat; any other type, such as PhoneNumber, shows no toast. A flag with a
                // suffix shows returnText instead.
                if (returnFlag.equals("#SUCCESS#")) {
                    if ("QQ".equals(bindEntity.userType)) {
                        ToastUtils.showToast(activity.context, R.string.kc_qq_bind_success);
                    } else if ("WeChat".equals(bindEntity.userType)) {
                        ToastUtils.showToast(activity.context, R.string.kc_weixin_bind_success);
                    }
                } else {
                    ToastUtils.showToastText(activity.context, returnText);
                }
                // Both calls take userType and userId from the reply, not from bindEntity, and
                // showBindInfo gets true here, whereas the initial query passes false.
                activity.updateCachedPhone(result.userType, result.userId);
                activity.showBindInfo(true, result.userType, result.userId, result.nickName);
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(activity.context, "16_162");
        }
        activity.progressRing.setVisibility(View.GONE);
    }
}
