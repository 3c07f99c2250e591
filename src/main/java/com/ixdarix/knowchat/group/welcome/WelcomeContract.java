/*
 * Login screen contract: the presenter starts phone, account or third-party login, and the view
 * learns the outcome through success, failure, restore and authorization callbacks.
 */
package com.ixdarix.knowchat.group.welcome;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

/**
 * 登录数据接口
 */
public interface WelcomeContract {
    interface WelcomeView extends MvpView {

        void onLoginSuccess(Bundle extras, ResponseData data);
        void onLoginFailed();

        void onLoginRestored(Bundle data);

        /** 认证返回信息 */
        void onAuthorizeResult(ResponseData response);
        /** 授权登录 */
        void onAuthorizeLogin(AuthorizeUserLoginNewOnPack onPack, AuthorizeUserLoginNewToPack toPack);

        /** 马甲包手机登录 */
        void onPhoneLoginVest(PhoneLoginVestToPack request);

        /** 手机登录 */
        void onPhoneLogin(String smsCodeLoginFlag, PhoneLoginToPack request);
    }

    interface Presenter {
        /**
         * 第三方登陆
         */
        void loginByThirdParty(String openId, String userType, String unionId);

        /**
         * WelcomePresenter handles this with its temporary-password requester, and handles
         * loginByAccount below with the phone-login requester.
         */
        void loginByPhone(String phoneNum, String password);

        void loginByAccount(String account, String password);
    }

}
