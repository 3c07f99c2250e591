/*
 * Contract between the replace-device fragment and its presenter. The presenter sends the code
 * request and the password login. The view gets countdown control and one callback for each login
 * outcome. handleLoginError returns whether it dealt with the error, so the caller can fall back
 * to onGenericError.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

public interface ReplaceDeviceContract {

    interface ReplaceDeviceView extends MvpView {

        void restartCountDown();

        void stopCountDown();

        void onLoginSuccess(String password, PhoneLoginToPack pack);

        void onGenericError(ResponseData response);

        void onPasswordLoginRequired(Bundle extras);

        void onDeviceLimitReached(ResponseData response);

        void onAccountFrozen(ResponseData response);

        boolean handleLoginError(ResponseData response);
    }

    interface ReplaceDevicePresenterApi {

        void requestAuthCode(AuthCodeMakeVestOnPack pack);

        void loginWithPassword(String phoneNumber, String password, String pinCode);
    }
}
