/*
 * Second step of an authorized login. When the message callback supplies a result string, that
 * string is combined with the saved phone, code and extra value into a login pack. A request is
 * then built through the presenter's modify requester, with a listener that keeps this callback
 * and the pack, and the request is handed to the presenter.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

class AuthorizeLoginCallback implements CallbackHolder.MessageCallback {
    final PerfectInfoPresenter presenter;
    final String phone, code, extra;

    AuthorizeLoginCallback(PerfectInfoPresenter presenter, String phone, String code, String extra) {
        this.presenter = presenter;
        this.phone = phone;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void onResult(String result) {
        AuthorizeUserLoginNewOnPack pack = AuthorizeUserLoginNewOnPack.authorizeLoginParam(phone, code, extra, result, false);
        Request request = presenter.modifyRequest.requestAuthorizeUserLogin(pack,
                new AuthorizeLoginResponseListener(this,
                        presenter.view, AuthorizeUserLoginNewToPack.class, pack.getRequestCode(),
                        pack));

        presenter.addRequest(request);
    }
}
