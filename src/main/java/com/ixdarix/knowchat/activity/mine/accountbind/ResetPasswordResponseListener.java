/*
 * Handles the server reply to a password reset from the verification-code page. Success saves the
 * new password if remember-password is on, shows a toast and finishes the activity with RESULT_OK.
 * Failure marks the code as wrong and shows the server's text in a dialog or a toast. An
 * unparseable reply shows the server-busy message, and the progress ring is hidden on every path.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.net.PasswordModify;
import com.ixdarix.knowchat.entity.net.PasswordModifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 重置密码服务器响应监听器 */
class ResetPasswordResponseListener implements Response.Listener<String> {
    final AuthCodeActivity activity;
    final PasswordModifyRequest passwordModifyRequest;

    ResetPasswordResponseListener(AuthCodeActivity activity, PasswordModifyRequest passwordModifyRequest) {
        this.activity = activity;
        this.passwordModifyRequest = passwordModifyRequest;
    }

    @Override
    public void onResponse(String response) {
        PasswordModify result = PasswordModify.parseResponse(response);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String returnText = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                // A flag with a suffix after #SUCCESS# first shows returnText, and the usual
                // success toast follows it.
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(activity.context, returnText);
                }
                if (PreferenceHelper.getBoolean(ConfigKeys.REMEMBER_PASSWORD_KEY)) {
                    // The saved value is read from activity.password when the reply arrives, so
                    // that field must still hold the password that was submitted.
                    PreferenceHelper.putSecureString(ConfigKeys.PASS_WORD, activity.password);
                }
                ToastUtils.showToast(activity.context, R.string.kc_reset_password_success);
                // setResult is called before finish so that the calling page receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showCodeError();
                // Only the exact flag #FAILURE#$AuthCode_Error_Special$ shows a dialog, and every
                // other failure flag shows a toast; showCodeError runs first in both cases.
                if ("#FAILURE#$AuthCode_Error_Special$".equals(returnFlag)) {
                    activity.showDialog(returnText);
                } else {
                    ToastUtils.showToastText(activity.context, returnText);
                }
            }
        } else {
            BaseResponse.showServerBusyWithDetail(activity.context, "11_107");
        }
        // This line also runs after finish in the success branch, because finish doesn't end this
        // method.
        activity.progressRing.setVisibility(View.GONE);
    }
}
