/*
 * Handles the server reply to a WeChat account binding request sent from InviteWithdrawFragment.
 * The reply is parsed into a BindingResult. On a success flag, the account number and name
 * captured at construction are copied into the fragment and shown in its WeChat layout. Otherwise
 * the server's error text is toasted. On every path the fragment's progress layout is hidden at
 * the end.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.BindingResult;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 绑定微信 回调接口
 */
class BindResponseListener implements Response.Listener<String> {

    final InviteWithdrawFragment fragment;
    final String weixinAccountNo;
    final String weixinAccountName;
    final WeChatAccountIncrease request;

    BindResponseListener(InviteWithdrawFragment fragment, String weixinAccountNo, String weixinAccountName, WeChatAccountIncrease request) {
        this.fragment = fragment;
        this.weixinAccountNo = weixinAccountNo;
        this.weixinAccountName = weixinAccountName;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
       handleResponse(response);
    }
    public void handleResponse(String response) {

        // A null result means the reply could not be parsed, which leads to the server-busy toast
        // tagged "16_157".
        BindingResult result = BindingResult.parseResponse(response);
        if (result != null) {

            final String returnFlag = result.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(result.returnText);
            // Any flag that begins with "#SUCCESS#" counts as success. A flag with a suffix, such
            // as "#SUCCESS#X", also toasts the server text before "绑定成功！" is shown.
            if (returnFlag.startsWith("#SUCCESS#")) {
                //说明成功了，

                if (!("#SUCCESS#".equals(returnFlag))) {
                    ToastUtils.showToastText(fragment.context, returnText);
                }

                //同时给我保存信息
                fragment.weixinAccountNo = weixinAccountNo;
                fragment.weixinAccountName = weixinAccountName;

                //顺便加载一下
                fragment.weixinLayout.setAccountName(fragment.weixinAccountName, true);

                ToastUtils.showToastText(fragment.context, "绑定成功！");

            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }

        } else {
            BaseResponse.showServerBusyWithDetail(fragment.context, "16_157");
        }
        // This runs after both branches, including a parse failure.
        fragment.progressLayout.setVisibility(View.GONE);

    }
}
