/*
 * Contract between the login presenter and its screen. LoginView is the MVP view the presenter
 * calls for input, errors, login results and navigation. LoginCheckListener receives the
 * phone-number check and the user-existence check results.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Context;
import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

/**
 * <p>
 * 登录、注册
 * </p>
 */
public interface LoginContract {

    interface LoginView extends MvpView {

        String getPhoneNumber();

        /**
         * AuthorizeRegisterCallback stores the returned value under key_icon_image in the
         * registration Bundle.
         */
        String getToken();

        void showLoginPage();

        /**
         * Called with the failed response so the screen can report the error.
         */
        void onError(ResponseData response);

        void onLoginResult(AuthorizeUserLoginNewOnPack loginPack, AuthorizeUserLoginNewToPack loginToPack);

        void onPhoneLogin(String openId, PhoneLoginVestToPack toPack);

        void launchFastLogin(Bundle extras);

        Context getContext();

        /**
         * Receives a Bundle of key_* strings, such as the one AuthorizeRegisterCallback builds
         * after registration.
         */
        void launchMainLogin(Bundle extras);

        void launchPerfectInfo(Bundle extras);
    }

    interface LoginCheckListener {

        void onNumberChecked(final String response, final String phone);

        void onExistResult(final AuthorizeUserExistNewOnPack existPack);
    }
}
