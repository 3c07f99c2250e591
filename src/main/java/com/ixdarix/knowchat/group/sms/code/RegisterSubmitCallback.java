/*
 * Continues SmsCodePresenter.submitSmsCode once AppHelper.fetchDeviceId delivers its result: it
 * builds the registration pack from the phone number, the SMS code passed as password, the
 * resolved invite code and that result, then picks the next request.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.common.manager.InviteSourceHelper;
import com.ixdarix.knowchat.common.manager.RegistrationManager;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.utils.StringUtils;

class RegisterSubmitCallback implements CallbackHolder.MessageCallback {

    final SmsCodePresenter presenter;
    final String phoneNumber;
    final String password;

    RegisterSubmitCallback(SmsCodePresenter presenter, String phoneNumber, String password) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onResult(String result) {
        String inviteCode = InviteSourceHelper.resolveInviteCode();

        PhoneRegisterVestOnPack registerPack = AccountPackFactory.buildPhoneRegisterVestPack(phoneNumber,
                password, inviteCode, result);

        // With no invite code on a first registration, the invitation lookup runs first and
        // submits afterwards; an existing code or a repeat registration submits at once.
        if (StringUtils.isEmpty(inviteCode) && RegistrationManager.isFirstRegist()) {
            presenter.requestInvitationDetail(registerPack);
        } else {
            presenter.submitRegister(registerPack);
        }
    }
}
