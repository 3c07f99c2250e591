/*
 * Handles the reply to a temporary-password login sent by TempPasswordLoginRequester. The
 * should-methods return false, turning off the base listener's data notification, loading
 * dismissal and login-failure handling. Each raw reply ends the login-response timer under a fixed
 * temporary-password label. A success with a completed profile goes to onPhoneLoginVest; otherwise
 * a registration bundle built from the reply goes to onLoginRestored. A device-error failure goes
 * to onLoginFailed, and any other failure to onAuthorizeResult.
 */
package com.ixdarix.knowchat.group.welcome;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

/**
 * 临时密码登录回调
 */
class TempPasswordLoginCallback extends ViewResponseListener<PhoneLoginVestToPack> {
    final TempPasswordLoginRequester requester;

    TempPasswordLoginCallback(TempPasswordLoginRequester requester, MvpView mvpView, Class cls, String requestName) {
        super(mvpView, cls, requestName);
        this.requester = requester;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    @Override
    public void handleResponse(String responseBody) {
        super.handleResponse(responseBody);
        PhoneLoginVestToPack phoneLoginVestToPack = PhoneLoginVestToPack.parse(responseBody);
        if (phoneLoginVestToPack != null) {
            // If parsing yields null, the timer is still ended with an empty return flag.
            AnalyticsTracker.endLoginResTimer("临时密码", phoneLoginVestToPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("临时密码", "");
        }
    }

    @Override
    public void onSuccess(PhoneLoginVestToPack responseData) {
        super.onSuccess(responseData);
        // Only the exact string "Yes" counts as complete. Null or any other value takes the
        // registration branch.
        if ("Yes".equals(responseData.getPerfectInfoFlag())) {//已经完善了用户资料
            if (requester.presenter.view != null) {
                requester.presenter.view.onPhoneLoginVest(responseData);
            }
        } else {
            //没有完善用户资料，注册
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", responseData.getPhoneNumber());
            // Here both the phone number and the password come from the reply, not from the
            // requester's fields. key_login_type is set to the code-login value.
            bundle.putString("key_password", responseData.getPassword());
            bundle.putString("key_member_id", responseData.getMemberID());
            bundle.putString("key_login_type", "type_code_login");
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginRestored(bundle);
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        // The device-error branch discards the typed credentials and opens plain fast login,
        // matching the authorization callback.
        if (LoginReplyClassifier.isDeviceError(responseData)) {
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginFailed();
            }
        } else {
            if (requester.presenter.view != null) {
                requester.presenter.view.onAuthorizeResult(responseData);
            }
        }
    }
}
