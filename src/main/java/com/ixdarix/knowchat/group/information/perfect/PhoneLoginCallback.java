/*
 * Second step of a phone login. When the message callback delivers its result string, it builds a
 * password-login pack from the saved phone, code and that result. It then creates the vest login
 * request through the presenter's modify requester, with a PhoneLoginVestCallback tagged by the
 * pack's request code, and hands the request to the presenter.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginCallback implements CallbackHolder.MessageCallback {
    final PerfectInfoPresenter presenter;
    final String phone, code;
    PhoneLoginCallback(PerfectInfoPresenter presenter, String phone, String code){
        this.presenter = presenter;
        this.phone = phone;
        this.code = code;
    }
    @Override
    public void onResult(String result) {

        PhoneLoginVestOnPack pack = AccountPackFactory.buildPasswordLoginPack(phone, code, result, false);
        Request request = presenter.modifyRequest.requestPhoneLoginVest(pack,
                new PhoneLoginVestCallback(this, presenter.view, PhoneLoginVestToPack.class, pack.getRequestCode()));
        presenter.addRequest(request);
    }
}
