/*
 * Contract between the SMS code screen and SmsCodePresenter: SmsCodeView lists the callbacks that
 * the presenter and its response callbacks invoke, and SmsCodeActions lists the requests the
 * screen can start.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneExistOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

public interface SmsCodeContract {

    interface SmsCodeView extends MvpView {
        String getPhoneNumber();

        /**
         * Receives the server's phone-exist flag; the presenter compares the same value with
         * "Have" and "None".
         */
        void onPhoneExistChecked(String phoneNumberExist);

        void onAuthCodeVerified(String phoneNumber, String authCode);

        void navigateToRegister(Bundle bundle);

        void onPhoneLoginSuccess(PhoneLoginVestToPack response);

        String getSource();

        void onError(ResponseData response);

        /**
         * Called for auth-code errors from both code verification and registration.
         */
        void onTimeout(ResponseData response);

        void onNetworkError(ResponseData response);

        /**
         * Returns true when the view handled the error itself, in which case onError is skipped.
         */
        boolean interceptError(ResponseData response);

        void startCountDown();

        void stopCountDown();
    }

    interface SmsCodeActions{
        void verifyAuthCode(AuthCodeVerifyOnPack onPack);

        void checkPhoneExist(PhoneExistOnPack onPack);

        void requestAuthCode(AuthCodeMakeVestOnPack onPack);

        void submitSmsCode(String smsCode);
    }
}
