/*
 * Handles the server's reply to a call verification request. The raw reply is parsed into an
 * OfferCallVerify. When the flag is "#SUCCESS#", the host fragment launches the dialer with the
 * stored call and the returned IM type. Any other flag shows the extracted server message as a
 * toast, and a null parse result shows the server-busy toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CallResponseListener implements Response.Listener {

    final CallRecordFragment host;
    final KnowCall call;

    CallResponseListener(CallRecordFragment host, KnowCall call) {
        this.host = host;
        this.call = call;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the body over as Object, so the request must deliver a String or the cast
        // fails.
        handleResponse((String)response);
    }

    public void handleResponse(String responseInfo) {
        OfferCallVerify callVerify = OfferCallVerify.parseResponse(responseInfo);
        if (callVerify != null) {
            final String returnFlag = callVerify.returnFlag;
            String returnMsg = StringUtils.extractErrorMessage(callVerify.returnText);
            String callImType = callVerify.callImType;
            if ("#SUCCESS#".equals(returnFlag)) {
                host.launchDialer(call,callImType);
            } else {
                ToastUtils.showToastText(host.context,returnMsg);
            }
        } else {
            ToastUtils.showToast(host.context, R.string.kc_response_server_busy);
        }
    }
}
