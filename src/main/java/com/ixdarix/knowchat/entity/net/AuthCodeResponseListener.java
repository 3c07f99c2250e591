/*
 * Success callback for the verification code request: a reply flagged #SUCCESS# is tracked as
 * success. Any other parsed reply shows its error text as a toast, and both that case and an
 * unparseable reply are tracked as failure.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuthCodeResponseListener implements Response.Listener {

    final AuthCodeRequest requester;
    final Context context;

    AuthCodeResponseListener(AuthCodeRequest requester, Context context) {
        this.requester = requester;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String responseXml) {
        AuthCodeMake acm = AuthCodeMake.parseResponse(responseXml);
        if (acm != null) {
            if ("#SUCCESS#".equals(acm.returnFlag)) {
                requester.notifyResult(true);
                return;
            }
            ToastUtils.showToastText(context,
                    StringUtils.extractErrorMessage(acm.returnText));
        }
        // Reached both for an unparseable reply and after the error toast.
        requester.notifyResult(false);
    }
}
