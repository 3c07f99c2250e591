/*
 * Handles the reply to the replace-device password login. onResponse passes the raw string to
 * handleResponse, which runs the base handling and then ends the login timer in AnalyticsTracker.
 * A success either completes the login or hands the details back for a password login, depending
 * on whether the profile is complete. A failure is split between shake-and-toast outcomes and
 * login-state actions that close the screen.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

class PhoneLoginCallback extends ViewResponseListener {

    final PasswordLoginCallback outer;

    PhoneLoginCallback(PasswordLoginCallback outer, MvpView view, Class responseClass, String requestCode) {
        super(view, responseClass, requestCode);
        this.outer = outer;
    }

    @Override
    public void onSuccess(BasicToPack response) {
        // The cast holds because PasswordLoginCallback builds this listener with
        // PhoneLoginToPack.class as the response class.
        onLoginResponse((PhoneLoginToPack) response);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);

        // The reply is parsed here only to read its returnFlag for analytics. If parsing gives
        // null, the timer still ends, with an empty flag.
        PhoneLoginToPack toPack = PhoneLoginToPack.parse(response);
        if (toPack != null) {
            AnalyticsTracker.endLoginResTimer("密码", toPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("密码", "");
        }
    }

    public void onLoginResponse(PhoneLoginToPack response) {
        // Calls the base success handling that the onSuccess override above does not call.
        super.onSuccess(response);
        // Yes：有完善个人资料 ，
        // No：无完善个人资料
        if ("Yes".equals(response.getPerfectInfoFlag())) {
            outer.presenter.view.onLoginSuccess(outer.password, response);
        } else {
            // The profile is not complete, so the bundle carries the phone number, password and
            // member id, tagged with the type_password_login login type, for the view to pass
            // back.
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", response.getPhoneNumber());
            bundle.putString("key_password", outer.password);
            bundle.putString("key_member_id", response.getMemberID());
            bundle.putString("key_login_type", "type_password_login");
            outer.presenter.view.onPasswordLoginRequired(bundle);
        }
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        // A network-failure reply goes to onAccountFrozen and an auth-code error goes to
        // onDeviceLimitReached. Anything else is offered to handleLoginError first, and
        // onGenericError runs only if that returns false. In the fragment, these three end paths
        // all shake the pin field and show a toast, but only the auth-code path counts a pin
        // failure.
        if (LoginConstants.isNetworkFailure(response)) {
            outer.presenter.view.onAccountFrozen(response);
        } else if (LoginConstants.isAuthCodeError(response)) {
            outer.presenter.view.onDeviceLimitReached(response);
        } else {
            if (!outer.presenter.view.handleLoginError(response)) {
                outer.presenter.view.onGenericError(response);
            }
        }
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public boolean shouldDismissLoading() {
        return true;
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }
}
