/*
 * Takes the device id fetched for a third-party sign-in and sends the user-exists check built from
 * the stored exist pack. The response goes to an AuthorizeUserExistRequest, which reads this
 * callback's presenter and pack to go on to login or registration.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserExistNewToPack;

class AuthorizeUserExistCallback implements CallbackHolder.MessageCallback {

    final LoginPresenter presenter;
    final AuthorizeUserExistNewOnPack existPack;

    AuthorizeUserExistCallback(LoginPresenter presenter, AuthorizeUserExistNewOnPack existPack) {
        this.presenter = presenter;
        this.existPack = existPack;
    }

    @Override
    public void onResult(String devId) {
        // The device id is handed to the response handler as its session key, and later becomes
        // the device id of the login or register pack.
        Request request = presenter.loginApi.buildUserExistRequest(existPack,
                new AuthorizeUserExistRequest(this, presenter.view, AuthorizeUserExistNewToPack.class,
                        existPack.getRequestCode(), devId));
        presenter.addRequest(request);
    }
}
