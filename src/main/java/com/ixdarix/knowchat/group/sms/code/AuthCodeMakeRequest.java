/*
 * Handles the reply to a request for an SMS verification code and drives the fragment's resend
 * countdown from it. A successful reply restarts the countdown through
 * presenter.view.startCountDown, and a failed one cancels it and shows the resend option. Each
 * outcome is also reported to AnalyticsTracker with a true or false result flag.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;

/**
 * 手机获取验证码
 *
 */
class AuthCodeMakeRequest extends ViewResponseListener<AuthCodeMakeVestToPack> {

    AuthCodeMakeRequest(SmsCodePresenter presenter, MvpView view,
                        Class tClass, String requestCode, AuthCodeMakeVestOnPack requestPack) {
        super(view, tClass, requestCode);
        this.presenter = presenter;
        this.requestPack = requestPack;
    }

    final SmsCodePresenter presenter;
    /**
     * Kept only to give the analytics calls the phone number and authType that were sent.
     */
    final AuthCodeMakeVestOnPack requestPack;

    @Override
    public void onSuccess(AuthCodeMakeVestToPack authCodeMakeVestToPack) {
        super.onSuccess(authCodeMakeVestToPack);

        // Both the UI change and the tracking are skipped once the presenter has no view attached.
        if (presenter.view != null) {
            presenter.view.startCountDown();
            AnalyticsTracker.trackGetCode(requestPack.phoneNumber, requestPack.authType,
                    true);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);

        if (presenter.view != null) {
            presenter.view.stopCountDown();
            AnalyticsTracker.trackGetCode(requestPack.phoneNumber, requestPack.authType,
                    false);
        }
    }
}
