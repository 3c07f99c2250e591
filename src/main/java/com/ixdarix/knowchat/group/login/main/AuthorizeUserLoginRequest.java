/*
 * Handles the response to a third-party login request. Each raw response is parsed once more to
 * stop the login timer with the server's return flag. A successful result either hands the account
 * to the view as logged in or, when the profile is incomplete, opens the fast-login page. That
 * page gets the third-party ids, the view's phone and token values and the new member id. Failures
 * go to the view's error handler.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;

class AuthorizeUserLoginRequest extends ViewResponseListener {

    final LoginPresenter presenter;
    final AuthorizeUserLoginNewOnPack loginPack;
    final AuthorizeUserExistNewOnPack existPack;

    AuthorizeUserLoginRequest(LoginPresenter presenter, MvpView view, Class clazz, String requestCode, AuthorizeUserLoginNewOnPack loginPack, AuthorizeUserExistNewOnPack existPack) {
        super(view, clazz, requestCode);
        this.presenter = presenter;
        this.loginPack = loginPack;
        this.existPack = existPack;
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        onLoginSuccess((AuthorizeUserLoginNewToPack) basicToPack);
    }

    @Override
    public void onResponse(Object response) {
        // Casts the raw response to a string and routes it through handleResponse, so every
        // response, parsed or not, also ends the login timer.
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String str) {
        super.handleResponse(str);
        // Parsed again only for the metric; when parsing yields null the timer still ends, with an
        // empty flag.
        AuthorizeUserLoginNewToPack toPack = AuthorizeUserLoginNewToPack.parse(str);
        if (toPack != null) {
            AnalyticsTracker.endLoginResTimer(loginPack.getUserType(), toPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer(loginPack.getUserType(), "");
        }
    }

    /**
     * Calls the base onSuccess directly, because this class's onSuccess delegates here and calling
     * it would recurse.
     */
    public void onLoginSuccess(AuthorizeUserLoginNewToPack basicToPack) {
        super.onSuccess(basicToPack);
        String isCompleteUserInfo = basicToPack.getPerfectInfoFlag();
        // 1.已经完善信息,进入应用主界面
        if ("Yes".equals(isCompleteUserInfo)) {
            if (presenter.view != null)
                presenter.view.onLoginResult(loginPack, basicToPack);
        } else {
            // 2.不完善信息，进入完善信息界面
            Bundle extra = new Bundle();
            extra.putString("key_user_id", existPack.getUserID());
            extra.putString("key_union_id", existPack.getUnionID());
            if (presenter.view != null) {
                // Nickname and icon come from the view's phone and token accessors, and are left
                // out of the bundle when no view is attached.
                extra.putString("key_nickname", presenter.view.getPhoneNumber());
                extra.putString("key_icon_image", presenter.view.getToken());
            }
            extra.putString("key_member_id", basicToPack.getMemberID());
            extra.putString("key_user_type", existPack.getUserType());
            extra.putString("key_login_type", "type_auth_login");
            if (presenter.view != null) {
                presenter.view.launchFastLogin(extra);
                presenter.view.hideLoading();
            }
        }
    }

    @Override
    public boolean shouldSkipDismiss() {
        return true;
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        if (presenter.view != null)
            presenter.view.onError(response);
    }
}
