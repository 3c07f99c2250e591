/*
 * Handles the identity verification reply: it parses it into AuthenCertRequest, closes the
 * activity with RESULT_OK on an exact #SUCCESS# flag, and otherwise shows the server's message. An
 * over-limit failure code gets a dialog and every other failure gets a toast. Whatever the
 * outcome, the progress ring is hidden and the submit button made clickable again so the user can
 * retry.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.net.AuthenCertRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class IdentityAuthenResponseListener implements Response.Listener {
    final IdentityAuthenVerifyActivity activity;

    IdentityAuthenResponseListener(IdentityAuthenVerifyActivity identityAuthenVerifyActivity) {
        activity = identityAuthenVerifyActivity;
    }

    public void handleAuthenResponse(String response) {
        // 分析用户实名认证返回结果数据包
        AuthenCertRequest certRequest = AuthenCertRequest.parse(response);
        // 检查是否响应成功
        if (certRequest != null) {
            String code = certRequest.returnFlag;
            String msg = StringUtils.extractErrorMessage(certRequest.returnText);
            // A flag that begins with #SUCCESS# but has more text after it is treated as an error;
            // for example "#SUCCESS#X" only shows msg.
            if (code.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(code)) {
                    // The result is set before finish so the caller receives RESULT_OK.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // 显示错误信息
                    ToastUtils.showToastText(activity.context, msg);
                }
            } else {
                // Failure codes are compared with values carried on the parsed reply itself;
                // overLimitFailure must be non-null or equals throws.
                if (certRequest.overLimitFailure.equals(code)) {
                    activity.showErrorDialog(msg);
                }
                else if (certRequest.idOccupiedFailure.equals(code)) {
                    ToastUtils.showToastText(activity.context, msg);
                }
                else if (certRequest.authFailedFailure.equals(code)) {
                    ToastUtils.showToastText(activity.context, msg);
                }
                else {
                    ToastUtils.showToastText(activity.context, msg);
                }
            }
        } else {
            // A null parse result means the reply could not be read, so the server-busy message is
            // shown instead.
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        activity.progressRing.setVisibility(View.GONE);
        activity.submitButton.setClickable(true);
    }

    @Override
    public void onResponse(Object response) {
        handleAuthenResponse((String) response);
    }
}
