/*
 * Handles the reply to a third-party authorization login sent by AuthLoginRequester. The three
 * should-methods return false, switching off the base listener's data notification, loading
 * dismissal and login-failure handling, so the welcome view decides what happens next. Each raw
 * reply first ends the login-response timer with the sent user type. A parsed success goes to the
 * main-screen path when the profile is complete, or to fast login with a registration bundle when
 * it is not. Failures split on whether the reply is a device error.
 */
package com.ixdarix.knowchat.group.welcome;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

/**
 * 授权登录回调
 */
class AuthLoginCallback extends ViewResponseListener<AuthorizeUserLoginNewToPack> {
    final AuthLoginRequester requester;
    /**
     * The request pack that was sent. Its user type, user ID and union ID are reused for the timer
     * and for the registration bundle.
     */
    final AuthorizeUserLoginNewOnPack authPack;

    AuthLoginCallback(AuthLoginRequester requester, MvpView mvpView, Class cls, String requestName, AuthorizeUserLoginNewOnPack authPack) {
        super(mvpView, cls, requestName);
        this.requester = requester;
        this.authPack = authPack;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public boolean shouldDismissLoading() {
        return false;
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    @Override
    public void handleResponse(String responseBody) {
        super.handleResponse(responseBody);
        // The body is parsed again only to read the return flag. If parsing yields null, the timer
        // is still ended with an empty flag.
        AuthorizeUserLoginNewToPack toPack = AuthorizeUserLoginNewToPack.parse(responseBody);
        if (toPack != null) {
            AnalyticsTracker.endLoginResTimer(authPack.getUserType(), toPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer(authPack.getUserType(), "");
        }
    }

    @Override
    public void onSuccess(AuthorizeUserLoginNewToPack responseData) {
        super.onSuccess(responseData);
        // Only the exact string "Yes" counts as complete. Null or any other value takes the
        // registration branch.
        if ("Yes".equals(responseData.getPerfectInfoFlag())) {//已经完善了用户资料
            // Each view call is guarded because the presenter's view field can be null when the
            // reply arrives.
            if (requester.presenter.view != null) {
                requester.presenter.view.onAuthorizeLogin(authPack, responseData);
            }
        } else {
            //没有完善用户资料，注册
            Bundle bundle = new Bundle();
            // The bundle mixes identity values from the sent pack with profile values from the
            // reply. key_login_type marks it as coming from the authorization flow.
            bundle.putString("key_user_id", authPack.getUserID());
            bundle.putString("key_union_id", authPack.getUnionID());
            bundle.putString("key_nickname", responseData.getNickname());
            bundle.putString("key_icon_image", responseData.getIconImage3());
            bundle.putString("key_member_id", responseData.getMemberID());
            bundle.putString("key_user_type", authPack.getUserType());
            bundle.putString("key_login_type", "type_auth_login");
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginRestored(bundle);
            }
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        // A device error goes to onLoginFailed, which opens plain fast login. Every other failure
        // goes to onAuthorizeResult, which classifies it into an action type.
        if (LoginReplyClassifier.isDeviceError(responseData)) {
            if (requester.presenter.view != null) {
                requester.presenter.view.onLoginFailed();
            }
        } else {
            if (requester.presenter.view != null) {
                requester.presenter.view.onAuthorizeResult(responseData);
            }
        }
    }
}
