/*
 * Handles the reply to phone registration sent by SmsCodePresenter.submitRegister. handleResponse
 * stops the analytics timer that submitRegister started, onSuccess records the new member and
 * hands its login data to the view, and onFailure routes the error to exactly one view method or
 * to the view's own interception.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.common.manager.RegistrationManager;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneRegisterVestToPack;

class PhoneRegisterCallback extends ViewResponseListener<PhoneRegisterVestToPack> {

    final SmsCodePresenter presenter;

    PhoneRegisterCallback(SmsCodePresenter presenter, MvpView view, Class<PhoneRegisterVestToPack> clazz, String requestCode) {
        super(view, clazz, requestCode);

        this.presenter = presenter;
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);

        // The raw reply is parsed here just to read returnFlag for the timer; an unparsable reply
        // stops the timer with an empty flag.
        PhoneRegisterVestToPack toPack = PhoneRegisterVestToPack.parse(response);

        if (null != toPack) {
            AnalyticsTracker.endRegisterResTimer("验证码", toPack.returnFlag);
        } else {
            AnalyticsTracker.endRegisterResTimer("验证码", "");
        }
    }

    @Override
    public void onSuccess(PhoneRegisterVestToPack toPack) {
        super.onSuccess(toPack);

        RegistrationManager.reportRegister();

        Bundle budle = new Bundle();
        budle.putString("key_phone_num", toPack.getPhoneNumber());
        budle.putString("key_password", toPack.getPassWord());
        budle.putString("key_member_id", toPack.getMemberID());
        // The receiving screen must read these values under the same keys.
        budle.putString("key_login_type", "type_code_register");

        // memberId must be stored before trackInvitation, which sends it in the tracking request.
        presenter.memberId = toPack.getMemberID();

        presenter.trackInvitation();

        if (null != presenter.view) {
            presenter.view.navigateToRegister(budle);
        }
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);

        if (null != presenter.view) {
            // Checks run in order: network failure, then auth-code error, then the view may claim
            // the error through interceptError; only unclaimed errors reach onError.
            if (LoginConstants.isNetworkFailure(response)) {
                presenter.view.onNetworkError(response);
            } else if (LoginConstants.isAuthCodeError(response)) {
                presenter.view.onTimeout(response);
            } else if (! presenter.view.interceptError(response)) {
                presenter.view.onError(response);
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
