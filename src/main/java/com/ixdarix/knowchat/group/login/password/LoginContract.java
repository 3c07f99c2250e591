package com.ixdarix.knowchat.group.login.password;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * Contract between the password login view and its presenter. The presenter takes login requests,
 * and the view receives each outcome: success, a required profile completion or an error.
 */
public class LoginContract {

    interface LoginCallback {

        void performLogin(String phone, String password);
    }

    interface LoginView extends MvpView {

        /**
         * 手机号密码登录结果
         *
         * @param phone    登录手机号
         * @param response 登录请求反馈参数
         */
        void onPhoneLoginResult(String phone, PhoneLoginToPack response);

        /**
         * 手机密码登录结果
         *
         * @param phone    登录手机号
         * @param password 登录密码
         * @param response 登录请求反馈参数
         */
        void onPasswordLoginResult(String phone, String password, ResponseData response);

        /**
         * 需要完善资料时的回调
         *
         * @param extras 请求参数
         */
        void onPerfectInfoRequired(Bundle extras);

        /**
         * 当请求出现错误时的错误反馈
         *
         * @param response 错误信息
         */
        void onRequestError(ResponseData response);
    }
}
