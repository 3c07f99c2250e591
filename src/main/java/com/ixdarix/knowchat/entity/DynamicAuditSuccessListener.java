/*
 * Volley success callback for a dynamic audit request. It logs the raw reply, parses it with
 * BaseResponse.parseResponse and acts on the return flag. An accepted flag hands the callback a
 * Dynamic carrying the audited id. Other flags toast the server's error text, and an unparseable
 * reply toasts a timeout message.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicAuditSuccessListener implements Response.Listener<String> {

    final DynamicAuditor owner;
    final DynamicAuditor.AuditCallback callback;
    final String dynamicId;
    final Context context;

    DynamicAuditSuccessListener(DynamicAuditor owner, DynamicAuditor.AuditCallback callback, String dynamicId, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.dynamicId = dynamicId;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        this.handleAuditResponse(response);
    }

    public void handleAuditResponse(String response) {
        Logger.info(response);
        BaseResponse responseBody = BaseResponse.parseResponse(response);
        if (responseBody != null) {
            // A reply saying the dynamic was already deleted is handled the same as success, so
            // the callback still fires.
            if ("#SUCCESS#".equals(responseBody.returnFlag)
                    || "#FAILURE#$Already_Deleted$".equals(responseBody.returnFlag)) {
                if (callback != null) {
                    // Only dynamicKey is set, which gives the callback just enough to identify the
                    // audited item.
                    Dynamic entity = new Dynamic();
                    entity.dynamicKey = dynamicId;
                    callback.onResult(entity);
                }
            } else {
                // The returnText is passed through StringUtils.extractErrorMessage before it is
                // shown to the user.
                String content = StringUtils.extractErrorMessage(responseBody.returnText);
                ToastUtils.showToastText(context, content);
            }
        } else {
            // A null parse result is reported as a timeout, not as a server error.
            ToastUtils.showToast(context, R.string.kc_response_http_timeout);
        }
    }

}
