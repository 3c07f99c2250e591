/*
 * Processes the server reply to an auth code verification for AuthCodeActivity. The reply is
 * parsed into an AuthResult, and an exact success flag hands the stored accountCode to
 * onVerifySuccess. A failure marks the code as wrong and shows the server's extracted message. An
 * unparseable reply shows a server-busy notice tagged "11_116". The progress ring is hidden on the
 * failure and parse-error paths.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.AuthCodeVerify;
import com.ixdarix.knowchat.entity.net.AuthResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuthCodeVerifyResponseListener implements Response.Listener {
    final AuthCodeActivity activity;
    final String accountCode;
    final AuthCodeVerify entity;

    AuthCodeVerifyResponseListener(final AuthCodeActivity activity,
                              final String accountCode,
                              final AuthCodeVerify entity) {
        this.activity = activity;
        this.accountCode = accountCode;
        this.entity = entity;
    }
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final AuthResult authResult = AuthResult.parseResponse(response);
        if (authResult != null) {
            final String returnFlag = authResult.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(authResult.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // Flags that start with #SUCCESS# but carry a suffix fall through here with no
                // action, leaving the progress ring as it is.
                if ("#SUCCESS#".equals(returnFlag)) {
                    this.activity.onVerifySuccess(this.accountCode);
                }
            } else {
                this.activity.progressRing.setVisibility(View.GONE);
                this.activity.showCodeError();
                // The special error flag shows its message in a dialog; every other failure, the
                // normal one included, shows it as a toast.
                if ("#FAILURE#$AuthCode_Error_Special$".equals(returnFlag)) {
                    this.activity.showDialog(returnText);
                } else if ("#FAILURE#$AuthCode_Error_Normal$".equals(returnFlag)) {
                    ToastUtils.showToastText(this.activity.context, returnText);
                } else {
                    ToastUtils.showToastText(this.activity.context, returnText);
                }
                this.activity.progressRing.setVisibility(View.GONE);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(this.activity.context, "11_116");
            this.activity.progressRing.setVisibility(View.GONE);
        }
    }
}
