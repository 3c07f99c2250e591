/*
 * Handles the server reply to a chat-ability submit. The raw response is cast to a String and
 * parsed into a BaseResponse, and the message extracted from its returnText is shown as a toast. A
 * reply that fails to parse shows a fixed failure toast instead.
 */
package com.ixdarix.knowchat.activity.person;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ChatAbilitySubmitListener implements Response.Listener{
    final PersonEditServiceAbilityActivity activity;

    ChatAbilitySubmitListener(PersonEditServiceAbilityActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers String bodies; any other type throws
        // ClassCastException here.
        handleChatAbilityResponse((String)response);
    }
    public void handleChatAbilityResponse(String response) {
        String toastMsg;
        BaseResponse baseResponse = BaseResponse.parseResponse(response);
        if (null != baseResponse) {
            toastMsg = StringUtils.extractErrorMessage(baseResponse.returnText);
            if (baseResponse.returnFlag.startsWith("#SUCCESS#")) {
                ToastUtils.showToastText(activity.context, toastMsg);
            } else {
                ToastUtils.showToastText(activity.context, toastMsg);
            }
        } else {
            ToastUtils.showToastText(activity.context, "聊天能力提交失败");
        }
    }
}
