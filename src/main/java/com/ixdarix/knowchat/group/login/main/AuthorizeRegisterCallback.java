/*
 * Handles the server reply to an authorized user registration on behalf of LoginPresenter.
 * handleResponse sees every raw reply and stops the registration timer with the returned flag. On
 * success, handleRegisterSuccess logs the member into analytics, stores the member id on the
 * presenter, reports the app invitation and passes a Bundle of registration data to the view's
 * launchMainLogin. Failures go to the view's onError. Every view access is guarded because
 * owner.view may be null.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.RegistrationManager;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserRegisterNewToPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;

class AuthorizeRegisterCallback extends ViewResponseListener {

    private final LoginPresenter owner;

    /**
     * The request that was sent. Its user id, type, union id and nickname are copied into the
     * launch Bundle, because the reply only supplies the member id.
     */
    private final AuthorizeUserRegisterNewOnPack registerPack;

    AuthorizeRegisterCallback(LoginPresenter owner, MvpView mvpView, Class type, String strReqTag, AuthorizeUserRegisterNewOnPack registerPack) {
        super(mvpView, type, strReqTag);
        this.owner = owner;
        this.registerPack = registerPack;
    }

    @Override
    public boolean shouldNotifyData() {
        return false;
    }

    @Override
    public void onSuccess(BasicToPack toPack) {
        handleRegisterSuccess((AuthorizeUserRegisterNewToPack) toPack);
    }

    @Override
    public boolean shouldHandleLoginFailures() {
        return false;
    }

    /**
     * Volley delivers the body as Object; the cast assumes a String body and routes it through
     * handleResponse.
     */
    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String response) {
        // The base class processes the reply first. The reply is then parsed again here only to
        // read returnFlag for the timer.
        super.handleResponse(response);
        AuthorizeUserRegisterNewToPack registerVestToPack = AuthorizeUserRegisterNewToPack.parse(response) ;
        //统计获取授权后注册请求等待结果耗时
        if (registerVestToPack != null) {
            AnalyticsTracker.endRegisterResTimer(registerPack.getUserType(),registerVestToPack.returnFlag);
        }else {
            AnalyticsTracker.endRegisterResTimer(registerPack.getUserType(),"");
        }
    }

    /**
     * Called from onSuccess with the typed reply. super.onSuccess is called directly because this
     * class's own onSuccess only forwards here.
     */
    public void handleRegisterSuccess(AuthorizeUserRegisterNewToPack registerNewToPack) {
        super.onSuccess(registerNewToPack);
        RegistrationManager.reportRegister();
        // SensorsData
        SensorsDataAPI.sharedInstance().login(registerNewToPack.getMemberID());
        // Reading the push registration id needs a Context, so this step is skipped when there is
        // no view.
        if (owner.view != null) {
            SensorsDataAPI.sharedInstance().profilePushId("jiguang_id", JPushInterface.getRegistrationID(owner.view.getContext()));
        }
        Bundle extras = new Bundle();
        extras.putString("key_user_id", registerPack.getUserID());
        extras.putString("key_user_type", registerPack.getUserType());
        extras.putString("key_union_id", registerPack.getUnionID());
        extras.putString("key_nickname", registerPack.getNickName());
        if (owner.view != null) {
            // The view's token goes under key_icon_image; with no view the key is left out of the
            // Bundle.
            String token = owner.view.getToken();
            extras.putString("key_icon_image", token);
        }
        extras.putString("key_member_id", registerNewToPack.getMemberID());
        // Marks the Bundle with the type_auth_regist login type for the screen that receives it.
        extras.putString("key_login_type", "type_auth_regist");
        // The member id is stored on the presenter before the invitation report and the screen
        // change.
        owner.memberId = registerNewToPack.getMemberID();
        // Report app invitation.
        owner.reportAppInvitation();
        // Dispatch intent
        if (owner.view != null) {
            owner.view.launchMainLogin(extras);
        }
    }

    @Override
    public void onFailure(ResponseData response) {
        // The base failure handling runs first, then the error is shown by the view if there is
        // one.
        super.onFailure(response);
        if (owner.view != null) {
            owner.view.onError(response);
        }
    }
}
