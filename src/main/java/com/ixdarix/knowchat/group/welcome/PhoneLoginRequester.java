/*
 * Holds a typed phone number and password until a push token is delivered through the
 * MessageCallback. It then builds the phone login pack with that token and sends it through the
 * presenter's errorListener with a PasswordLoginCallback. The returned request is registered with
 * the presenter.
 */
package com.ixdarix.knowchat.group.welcome;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 手机登录请求
 */
class PhoneLoginRequester implements CallbackHolder.MessageCallback {
    final WelcomePresenter presenter;
    final String phoneNumber;
    final String password;

    PhoneLoginRequester(WelcomePresenter presenter, String phoneNumber, String password) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onResult(String pushToken) {
        PhoneLoginOnPack phoneLoginOnPack = PhoneLoginOnPack.phoneLoginParam(phoneNumber, password, pushToken, true);
        // The pack's request code doubles as the listener's request name. Passing this requester
        // gives the callback access to the credentials and the presenter.
        Request request = presenter.errorListener.requestPhoneLogin(phoneLoginOnPack, new PasswordLoginCallback(this, presenter.view, PhoneLoginToPack.class, phoneLoginOnPack.getRequestCode()));
        presenter.addRequest(request);
    }
}
