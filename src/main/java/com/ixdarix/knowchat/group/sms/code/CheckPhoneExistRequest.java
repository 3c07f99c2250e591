/*
 * Receives the reply to the phone-exists check started by SmsCodeFragment.checkPhoneExist. A
 * successful reply is handed to presenter.onPhoneExistResponse, while a failure hides the loading
 * indicator and cancels the countdown so the resend option shows.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.PhoneExistToPack;

/**
 * 验证手机是否存在
 *
 */
class CheckPhoneExistRequest extends ViewResponseListener<PhoneExistToPack> {

    CheckPhoneExistRequest(SmsCodePresenter presenter, MvpView view,
                           Class tClass, String requestCode) {
        super(view, tClass, requestCode);
        this.presenter = presenter;
    }

    final SmsCodePresenter presenter;

    @Override
    public void onSuccess(PhoneExistToPack phoneExistToPack) {
        super.onSuccess(phoneExistToPack);
        presenter.onPhoneExistResponse(phoneExistToPack);
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);

        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.stopCountDown();
        }
    }

    /**
     * Returning false keeps the loading indicator up when the reply arrives, which is why
     * onFailure hides it itself.
     */
    @Override
    public boolean shouldDismissLoading() {
        return false;
    }
}
