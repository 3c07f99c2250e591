/*
 * Handles the server reply to the password check on PhoneChangeVerifyPasswordActivity. The reply
 * is parsed into a PhonePasswordCheckResult, and any success flag opens PhoneBindActivity with
 * FromPage "ChangeBind". A failure flag shows the server text, and an unparseable reply shows a
 * server-busy notice with code "16_153". The progress ring is hidden afterwards on every path.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.PhonePasswordCheckPack;
import com.ixdarix.knowchat.entity.PhonePasswordCheckResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class PhoneChangeVerifyResponseListener implements Response.Listener {
    final PhoneChangeVerifyPasswordActivity activity;
    final PhonePasswordCheckPack entity;

    PhoneChangeVerifyResponseListener(final PhoneChangeVerifyPasswordActivity activity, final PhonePasswordCheckPack entity) {
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        final PhonePasswordCheckResult result = PhonePasswordCheckResult.parseFromXml(response);
        if (result != null) {
            final String returnFlag = result.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A success flag with a suffix still proceeds to the next screen, but first shows
                // the server's text as a toast.
                if (! "#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(this.activity.context, returnText);
                }
                final Intent intent = new Intent(this.activity.context, PhoneBindActivity.class);
                intent.putExtra("FromPage", "ChangeBind");
                this.activity.startActivity(intent);
            } else {
                // The wrong-three-times flag shows its text in a dialog; all other failures use a
                // toast.
                if ("#FAILURE#$PassWord_WrongThree$".equals(returnFlag)) {
                    this.activity.showDialog(returnText);
                } else {
                    ToastUtils.showToastText(this.activity.context, returnText);
                }
            }
        } else {
            BaseResponse.showServerBusyWithDetail(this.activity.context, "16_153");
        }
        this.activity.progressRing.setVisibility(View.GONE);
    }
}
