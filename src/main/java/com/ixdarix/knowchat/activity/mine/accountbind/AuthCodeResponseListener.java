/*
 * Handles the reply to binding a phone number from the verification-code page. A success flag
 * shows a toast and saves the country code and number when remember-password is on, then calls
 * sendAuthSuccess. A failure flag shows the server's text, and an unparseable reply shows a
 * server-busy message. The progress ring is hidden in every case.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AccountBindChangeBind;
import com.ixdarix.knowchat.entity.AccountBindResult;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 手机号绑定响应监听器 */
class AuthCodeResponseListener implements Response.Listener<String> {
    final AuthCodeActivity activity;
    final AccountBindChangeBind bindEntity;

    AuthCodeResponseListener(AuthCodeActivity activity, AccountBindChangeBind bindEntity) {
        this.activity = activity;
        this.bindEntity = bindEntity;
    }

    @Override
    public void onResponse(String response) {
        final AccountBindResult result = AccountBindResult.parse(response);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String returnText = StringUtils.extractErrorMessage(result.returnText);
            // Any flag that starts with #SUCCESS# is treated as success, and a suffix after it
            // doesn't show returnText here.
            if (returnFlag.startsWith("#SUCCESS#")) {
                ToastUtils.showToast(activity.context, R.string.kc_bind_success);
                // The phone details are stored only when the remember-password preference is true;
                // the number goes through putSecureString while the area code is stored as a plain
                // string.
                if (PreferenceHelper.getBoolean(ConfigKeys.REMEMBER_PASSWORD_KEY)) {
                    PreferenceHelper.putString(ConfigKeys.COUNTRY_CODE, activity.areaCode);
                    PreferenceHelper.putSecureString(ConfigKeys.PHONE_NUM, activity.phoneNumber);
                }
                activity.sendAuthSuccess();
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(activity.context, "16_162");
        }
        activity.progressRing.setVisibility(View.GONE);
    }
}
