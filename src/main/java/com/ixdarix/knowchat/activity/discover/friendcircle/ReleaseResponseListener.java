/*
 * Handles the server's check before a call from the moments list. The reply is logged and parsed
 * into OfferCallVerify. On "#SUCCESS#" the activity starts the call with the returned IM platform
 * and chat type. Otherwise it toasts the server's error text, or a server-busy message when
 * parsing fails.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ReleaseResponseListener implements Response.Listener {

    final DynamicListActivity activity;
    final Dynamic dynamic;

    ReleaseResponseListener(DynamicListActivity activity, Dynamic dynamic) {
        this.activity = activity;
        this.dynamic = dynamic;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a String response; any other type throws ClassCastException.
        handleReleaseResult((String) response);
    }

    public void handleReleaseResult(String result) {
        Logger.info(result);
        OfferCallVerify data = OfferCallVerify.parseResponse(result);// 解析结果
        if (data != null) {
            String returnFlag = data.returnFlag;
            // Computed for every parsed reply but shown only when the flag is not "#SUCCESS#".
            String error = StringUtils.extractErrorMessage(data.returnText);
            String callImType = data.callImType;// 返回的即时通讯平台
            if ("#SUCCESS#".equals(returnFlag)) {
                activity.startCall(dynamic,callImType, data.chatType);
            } else {
                ToastUtils.showToastText(activity.context, error);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
