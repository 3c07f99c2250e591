/*
 * Holds a phone number and password until a push token is delivered through the MessageCallback.
 * It then builds the temporary-password pack with AccountPackFactory and sends it through the
 * presenter's errorListener with a TempPasswordLoginCallback. The returned request is registered
 * with the presenter.
 */
package com.ixdarix.knowchat.group.welcome;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

/**
 * 临时密码登录请求
 */
class TempPasswordLoginRequester implements CallbackHolder.MessageCallback {
    final WelcomePresenter presenter;
    final String phoneNumber;
    final String password;

    TempPasswordLoginRequester(WelcomePresenter presenter, String phoneNumber, String password) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onResult(String pushToken) {
        PhoneLoginVestOnPack phoneLoginVestOnPack = AccountPackFactory.buildPasswordLoginPack(phoneNumber, password, pushToken, true);
        // The pack's request code doubles as the listener's request name, the same way as in the
        // other two requesters.
        Request request = presenter.errorListener.requestPhoneLoginVest(phoneLoginVestOnPack, new TempPasswordLoginCallback(this, presenter.view, PhoneLoginVestToPack.class, phoneLoginVestOnPack.getRequestCode()));
        presenter.addRequest(request);
    }
}
