/*
 * Turns the entered SMS code into a phone-login request. onResult starts the login-response and
 * request timers, builds the pack from the stored phone number, loginKey and code, and queues a
 * Volley request through the presenter. Its reply goes to PhoneLoginRequest, which holds this
 * callback to reach the presenter and its view.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginCallback implements CallbackHolder.MessageCallback {

    final SmsCodePresenter presenter;
    final String phoneNumber;
    final String loginKey;

    PhoneLoginCallback(SmsCodePresenter presenter, String phoneNumber, String loginKey) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.loginKey = loginKey;
    }

    @Override
    public void onResult(String authCode) {
        // Both timers start before the request is built, so the response timer that
        // PhoneLoginRequest.handleResponse ends spans the full request.
        AnalyticsTracker.startLoginResTimer();
        AnalyticsTracker.startStartReqTimer();

        PhoneLoginVestOnPack requestPack =
                AccountPackFactory.buildAuthCodeLoginPack(phoneNumber, loginKey, authCode, false);
        Request request = presenter.requestBuilder.requestPhoneLoginVest(requestPack,
                new PhoneLoginRequest(this, presenter.view,
                        PhoneLoginVestToPack.class, requestPack.getRequestCode()));
        presenter.addRequest(request);
    }
}
