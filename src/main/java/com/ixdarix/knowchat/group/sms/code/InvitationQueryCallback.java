/*
 * Looks up an invitation code before registration, on the path RegisterSubmitCallback takes when
 * no code was resolved. Whether the lookup succeeds or fails, registration continues through
 * presenter.submitRegister with the same pack, and the code in use is tracked under the same
 * label.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;

class InvitationQueryCallback extends ViewResponseListener<InvitationDetailQueryToPack> {

    final SmsCodePresenter presenter;
    final PhoneRegisterVestOnPack registerPack;

    InvitationQueryCallback(SmsCodePresenter presenter, MvpView view, Class<InvitationDetailQueryToPack> clazz, String requestCode, PhoneRegisterVestOnPack registerPack) {
        super(view, clazz, requestCode);

        this.presenter = presenter;
        this.registerPack = registerPack;
    }

    @Override
    public void onSuccess(InvitationDetailQueryToPack response) {
        super.onSuccess(response);

        String invitationCode = response.getInvitationCode();

        // The found code is written into the pack before submitting, so the registration request
        // carries it.
        this.registerPack.setInvitationCode(invitationCode);

        AnalyticsTracker.trackInvitationCode("模糊匹配", invitationCode);

        presenter.submitRegister(registerPack);
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);

        // On failure the pack keeps whatever invite code it was built with.
        presenter.submitRegister(registerPack);

        AnalyticsTracker.trackInvitationCode("模糊匹配", registerPack.getInvitationCode());
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }
}
