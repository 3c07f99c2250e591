/*
 * Handles the reply to a phone-and-password login sent by PhoneLoginRequester. The should-methods
 * return false, so the base listener neither notifies data, dismisses loading nor handles login
 * failures, and navigation stays with the welcome view. Each raw reply ends the login-response
 * timer under a fixed password label. A success with a completed profile hands the typed password
 * and the reply to onPhoneLogin; otherwise a registration bundle goes to onLoginRestored. A
 * device-error failure passes the typed credentials to onLoginSuccess, and any other failure goes
 * to onAuthorizeResult.
 */
package com.ixdarix.knowchat.group.welcome;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 密码登录回调
 */
class PasswordLoginCallback extends ViewResponseListener<PhoneLoginToPack> {
    /**
     * Supplies the typed phone number and password used in the view calls and bundles below.
     */
    final PhoneLoginRequester requester;

    PasswordLoginCallback(PhoneLoginRequester requester, MvpView mvpView, Class cls, String requestName) {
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
        PhoneLoginToPack phoneLoginToPack = PhoneLoginToPack.parse(responseBody);
        if (phoneLoginToPack != null) {
            // If parsing yields null, the timer is still ended with an empty return flag.
            AnalyticsTracker.endLoginResTimer("密码", phoneLoginToPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("密码", "");
        }
    }

    @Override
    public void onSuccess(PhoneLoginToPack responseData) {
        super.onSuccess(responseData);
        if ("Yes".equals(responseData.getPerfectInfoFlag())) {//已经完善了用户资料
            if (requester.presenter.view != null) {
                requester.presenter.view.onPhoneLogin(requester.password, responseData);
            }
        } else {
            //没有完善用户资料，注册
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", responseData.getPhoneNumber());
            // The password comes from the requester, while the phone number and member ID come
            // from the reply.
            bundle.putString("key_password", requester.password);
            bundle.putString("key_member_id", responseData.getMemberID());
            bundle.putString("key_login_type", "type_password_login");
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginRestored(bundle);
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        // Unlike the authorization and temporary-password callbacks, a device error here keeps the
        // typed credentials in a bundle. onLoginSuccess turns them into a type 6 action for the
        // password-login route.
        if (LoginReplyClassifier.isDeviceError(responseData)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", requester.phoneNumber);
            bundle.putString("key_password", requester.password);
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginSuccess(bundle,responseData);
            }
        } else {
            if (requester.presenter.view != null) {
                requester.presenter.view.onAuthorizeResult(responseData);
            }
        }
    }
}
