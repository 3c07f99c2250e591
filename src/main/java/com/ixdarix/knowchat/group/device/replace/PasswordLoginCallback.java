/*
 * Receives the device id fetched for a replace-device login and sends the login request with it.
 * It builds the login pack from the stored pin, phone number and password plus that id. It then
 * registers the request with the presenter and hands the reply to PhoneLoginCallback, which reads
 * the presenter and password back from this object.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 更换设备登录
 */
class PasswordLoginCallback implements CallbackHolder.MessageCallback {

    final ReplaceDevicePresenter presenter;
    final String pinCode;
    final String phoneNumber;
    final String password;

    PasswordLoginCallback(ReplaceDevicePresenter presenter, String pinCode, String phoneNumber, String password) {
        this.presenter = presenter;
        this.pinCode = pinCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onResult(String deviceId) {
        PhoneLoginOnPack pack = PhoneLoginOnPack.replaceDeviceParam(pinCode, phoneNumber, password, deviceId);
        Request<?> request = presenter.requestHelper.requestPhoneLogin(pack,
                new PhoneLoginCallback(this, presenter.view, PhoneLoginToPack.class, pack.getRequestCode()));
        presenter.addRequest(request);
    }
}
