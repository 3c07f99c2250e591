/*
 * Handles the reply to an SMS-code login. handleResponse ends the login-response timer with the
 * reply's returnFlag. onSuccess sends the user either down the logged-in path or, with the account
 * details in a bundle, to registration, and onFailure picks exactly one error path on the view.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

/**
 * 短信登录接口
 *
 */
class PhoneLoginRequest extends ViewResponseListener<PhoneLoginVestToPack> {

    PhoneLoginRequest(PhoneLoginCallback callback, MvpView view,
                      Class tClass, String requestCode) {
        super(view, tClass, requestCode);
        this.callback = callback;
    }

    final PhoneLoginCallback callback;

    @Override
    public void handleResponse(final String resJson) {
        super.handleResponse(resJson);

        // The raw JSON is parsed here so the timer gets a flag whichever way the reply goes later;
        // if parsing yields null, an empty flag is reported instead.
        PhoneLoginVestToPack responseData = PhoneLoginVestToPack.parse(resJson);
        if (responseData != null) {
            AnalyticsTracker.endLoginResTimer("验证码", responseData.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("验证码", "");
        }
    }

    @Override
    public void onSuccess(PhoneLoginVestToPack phoneLoginVestToPack) {
        super.onSuccess(phoneLoginVestToPack);

        // Only an exact "Yes" counts as complete info. Any other value, including null, takes the
        // register branch with the phone number, password, member ID and the code-login type.
        if ("Yes".equals(phoneLoginVestToPack.getPerfectInfoFlag())) {
            if (callback.presenter.view != null) {
                callback.presenter.view.onPhoneLoginSuccess(phoneLoginVestToPack);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", phoneLoginVestToPack.getPhoneNumber());
            bundle.putString("key_password", phoneLoginVestToPack.getPassword());
            bundle.putString("key_member_id", phoneLoginVestToPack.getMemberID());
            bundle.putString("key_login_type", "type_code_login");

            if (callback.presenter.view != null) {
                callback.presenter.view.navigateToRegister(bundle);
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);

        if (callback.presenter.view != null) {
            // Order matters: network failures are checked first, then auth-code errors. Auth-code
            // errors go to onTimeout and so count toward the fragment's three-failure limit, and
            // only errors that interceptError declines reach onError.
            if (LoginConstants.isNetworkFailure(responseData)) {
                callback.presenter.view.onNetworkError(responseData);
            } else if (LoginConstants.isAuthCodeError(responseData)) {
                callback.presenter.view.onTimeout(responseData);
            } else if (!callback.presenter.view.interceptError(responseData)) {
                callback.presenter.view.onError(responseData);
            }
        }
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }
}
