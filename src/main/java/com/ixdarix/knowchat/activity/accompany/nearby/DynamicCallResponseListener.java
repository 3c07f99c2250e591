/*
 * Handles the server's reply to the call check sent for a dynamic. The raw string is parsed into
 * an OfferCallVerify. A "#SUCCESS#" flag passes the dynamic, the call IM type and the chat type to
 * the fragment's startDynamicCall. Any other flag shows the extracted error text, and a reply that
 * cannot be parsed shows the server-busy toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 视频倩影：验证参与通话可行性-监听
 */
class DynamicCallResponseListener implements Response.Listener{
 final NearbyDynamicFragment fragment;
 final Dynamic dynamic;
 DynamicCallResponseListener(NearbyDynamicFragment fragment, Dynamic dynamicVal) { this.fragment = fragment;
 dynamic = dynamicVal; }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers its body as a String; any other object type would
        // throw ClassCastException here.
        handleResponse((String) o);
    }

    public void handleResponse(String s) {
        Logger.info(s);
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(s);
        if (null != offerCallVerify) {
            String returnFlag = offerCallVerify.returnFlag;
            String returnText = StringUtils.extractErrorMessage(offerCallVerify.returnText);
            String callImType = offerCallVerify.callImType;
            if ("#SUCCESS#".equals(returnFlag)) {
                fragment.startDynamicCall(dynamic,callImType, offerCallVerify.chatType);
            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }

}
