/*
 * Sends the phone login once AppHelper.fetchDeviceId has delivered its string. onResult builds a
 * PhoneLoginOnPack from the stored phone number and password plus that string, creates the request
 * with PhoneCodeLoginCallback as the listener, and queues it on the presenter.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 发送请求
 */
final class PhoneCodeLoginRequest implements CallbackHolder.MessageCallback {

    final PerfectInfoPresenter presenter;
    final String phoneNumber;
    final String password;
    PhoneCodeLoginRequest(PerfectInfoPresenter presenter,String phoneNumber,String password){
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    /**
     * The reply callback receives this object so it can reach the presenter's view and the
     * password that was sent.
     */
    @Override
    public void onResult(String extra) {

        //构建数据实体
        PhoneLoginOnPack onPack = PhoneLoginOnPack.phoneLoginParam(phoneNumber,password,extra,false);

        //发送登录请求
        Request request = presenter.modifyRequest.requestPhoneLogin(onPack,new PhoneCodeLoginCallback(this, presenter.view, PhoneLoginToPack.class, onPack.getRequestCode()));

        //添加HTTP请求
        presenter.addRequest(request);
    }
}
