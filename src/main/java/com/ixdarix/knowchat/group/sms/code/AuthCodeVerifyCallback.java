/*
 * Handles the reply to an SMS code check started by SmsCodePresenter.verifyAuthCode. On success it
 * reports the phone number and code taken from the request pack, not from the response, to the
 * view; on failure it sends auth-code errors to onTimeout and every other error to onError.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.LoginConstants;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeVerifyToPack;

class AuthCodeVerifyCallback extends ViewResponseListener<AuthCodeVerifyToPack> {

    final SmsCodePresenter presenter;
    final AuthCodeVerifyOnPack verifyPack;

    AuthCodeVerifyCallback(SmsCodePresenter presenter, MvpView view, Class<AuthCodeVerifyToPack> clazz, String requestCode, AuthCodeVerifyOnPack onPack) {
        super(view, clazz, requestCode);

        this.presenter = presenter;
        this.verifyPack = onPack;
    }

    @Override
    public void onSuccess(AuthCodeVerifyToPack response) {
        super.onSuccess(response);

        // The presenter's view may be null when the reply arrives, so both callbacks check it
        // before reporting.
        if (null != presenter.view) {
            presenter.view.onAuthCodeVerified(verifyPack.phoneNumber, verifyPack.authCode);
        }
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);

        if (null != presenter.view) {
            if (LoginConstants.isAuthCodeError(response)) {
                presenter.view.onTimeout(response);
            } else {
                presenter.view.onError(response);
            }
        }
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }
}
