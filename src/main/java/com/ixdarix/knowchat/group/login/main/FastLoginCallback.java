/*
 * Takes the device id for a one-key phone login and builds the fast login pack from the phone
 * number and token the presenter passed in, held here as userId and password. The request is
 * queued with a PhoneLoginRequest that reads this callback's presenter when the response arrives.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.InviteSourceHelper;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class FastLoginCallback implements CallbackHolder.MessageCallback {

    final LoginPresenter presenter;
    final String userId;
    final String password;

    FastLoginCallback(LoginPresenter presenter, String userId, String password) {
        this.presenter = presenter;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void onResult(String deviceId) {
        String inviteCode = InviteSourceHelper.resolveInviteCode();
        // The invite code is resolved when the device id arrives, not when the callback is
        // created.
        PhoneLoginVestOnPack loginVestOnPack = PhoneLoginVestOnPack.fastUserLoginParam(userId, deviceId, password, inviteCode);
        Request request = presenter.loginApi.buildPhoneLoginRequest(loginVestOnPack,
                new PhoneLoginRequest(this, presenter.view, PhoneLoginVestToPack.class, loginVestOnPack.getRequestCode()));
        presenter.addRequest(request);
    }
}
