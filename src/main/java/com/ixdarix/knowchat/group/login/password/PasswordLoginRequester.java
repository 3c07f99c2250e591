/*
 * Callback that sends the password login once a request id is delivered. onResult builds the login
 * pack from the stored phone and password and wraps the reply in a PasswordLoginResponseHandler
 * that reports to the presenter's view. It then registers the request with the presenter. The
 * credentials are kept here so that the handler can pass them on to the view callbacks.
 */
package com.ixdarix.knowchat.group.login.password;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

class PasswordLoginRequester implements CallbackHolder.MessageCallback {
    final PasswordLoginPresenter presenter;
    final String phone;
    final String password;

    PasswordLoginRequester(PasswordLoginPresenter presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    /**
     * 登录
     *
     * @param reqId req id
     */
    @Override
    public void onResult(String reqId) {
        PhoneLoginOnPack pack = PhoneLoginOnPack.phoneLoginParam(phone, password, reqId, true);
        ViewResponseListener listener = new PasswordLoginResponseHandler(this, presenter.view, PhoneLoginToPack.class, pack.getRequestCode());
        Request request = presenter.commonHelper.requestPhoneLogin(pack, listener);
        presenter.addRequest(request);
    }
}
