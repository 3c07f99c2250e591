/*
 * Response listener for the password login request. handleResponse lets the base class process the
 * raw reply, then parses it itself to stop the login-result timer with the return flag. On
 * success, a completed profile goes to onPhoneLoginResult, and an incomplete one bundles the
 * phone, password, member id and login type for onPerfectInfoRequired. Failures split into device
 * errors, sent to onPasswordLoginResult with the stored credentials, and all others, sent to
 * onRequestError.
 */
package com.ixdarix.knowchat.group.login.password;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

class PasswordLoginResponseHandler extends ViewResponseListener {

    final PasswordLoginRequester requester;

    PasswordLoginResponseHandler(PasswordLoginRequester requester, MvpView view, Class cls, String requestCode) {
        super(view, cls, requestCode);
        this.requester = requester;
    }

    @Override
    public void handleResponse(String rawResponse) {
        super.handleResponse(rawResponse);
        PhoneLoginToPack result = PhoneLoginToPack.parse(rawResponse);
        if (result != null) {
            AnalyticsTracker.endLoginResTimer("密码", result.returnFlag);
        } else {
            // A reply that cannot be parsed still ends the timer, with an empty flag.
            AnalyticsTracker.endLoginResTimer("密码", "");
        }
    }

    public void onSuccess(PhoneLoginToPack result) {
        super.onSuccess(result);
        //资料已完善
        boolean perfected = "Yes".equals(result.getPerfectInfoFlag());
        if (perfected) {
            requester.presenter.view.onPhoneLoginResult(requester.password, result);
        } else {
            Bundle extras = new Bundle();
            extras.putString("key_phone_num", result.getPhoneNumber());
            extras.putString("key_password", requester.password);
            extras.putString("key_member_id", result.getMemberID());
            extras.putString("key_login_type", "type_password_login");
            requester.presenter.view.onPerfectInfoRequired(extras);
            // Only this branch hides the loading indicator.
            requester.presenter.view.hideLoading();
        }
    }

    @Override
    public void onResponse(Object rawResponse) {
        // The raw reply must be a String; it passes through handleResponse so the timer is
        // stopped.
        handleResponse((String) rawResponse);
    }

    @Override
    public void onFailure(ResponseData error) {
        super.onFailure(error);
        if (LoginReplyClassifier.isDeviceError(error)) {
            requester.presenter.view.onPasswordLoginResult(requester.phone, requester.password, error);
        } else {
            requester.presenter.view.onRequestError(error);
        }
    }

    @Override
    public boolean shouldSkipDismiss() {
        return true;
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onSuccess(BasicToPack result) {
        // The cast needs a PhoneLoginToPack, the class the requester passes to the constructor.
        onSuccess((PhoneLoginToPack) result);
    }
}
