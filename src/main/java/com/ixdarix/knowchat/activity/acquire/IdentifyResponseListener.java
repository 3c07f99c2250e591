/*
 * Handles the string response of an AcquireFragment request by parsing it into an AcquireChatCall.
 * On the success flag it saves a non-empty identify switch to preferences, then passes the call to
 * the fragment. Any other flag toasts the error text extracted from returnText, and an unparseable
 * response toasts a server-busy message. Each path ends by hiding the fragment's progress view.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class IdentifyResponseListener implements Response.Listener {

    final AcquireFragment fragment;

    IdentifyResponseListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        AcquireChatCall chatCall = AcquireChatCall.parse(response);
        if (chatCall != null) {
            if ("#SUCCESS#".equals(chatCall.returnFlag)) {
                if (StringUtils.isNotEmpty(chatCall.callIdentifySwitch)) {
                    // An empty switch leaves the value stored earlier unchanged.
                    PreferenceHelper.putString("ACQUIRE_CALL_IDENTIFY_SWITCH", chatCall.callIdentifySwitch);
                }

                // The switch is saved first, so it is already stored when handleAcquireResult
                // runs.
                this.fragment.handleAcquireResult(chatCall);
            } else {
                String message = StringUtils.extractErrorMessage(chatCall.returnText);
                if (!"#FAILURE#$Parameter_Error$".equals(chatCall.returnFlag) && !"#FAILURE#$System_Error$".equals(chatCall.returnFlag)) {
                    if (chatCall.callStateExplain.equals(chatCall.returnFlag)) {
                        ToastUtils.showToastText(this.fragment.context, message);
                    } else {
                        ToastUtils.showToastText(this.fragment.context, message);
                    }
                } else {
                    ToastUtils.showToastText(this.fragment.context, message);
                }
            }

            // Hidden after both success and failure flags, so the progress view does not stay up
            // once a parsed response arrives.
            this.fragment.progressView.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(this.fragment.context, R.string.kc_response_server_busy);
            this.fragment.progressView.setVisibility(View.GONE);
        }

    }
}
