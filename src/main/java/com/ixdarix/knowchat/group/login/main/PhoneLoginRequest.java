/*
 * Handles the one-key phone login response. Every raw response ends the login timer under a fixed
 * channel label with the server's return flag. A successful response has three outcomes. A newly
 * registered user goes to profile completion after the app invitation is reported. A user with a
 * complete profile is logged straight in. An existing user with an incomplete profile goes to
 * profile completion. Network errors send the view back to the login page, and failures go to the
 * view's error handler.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginRequest extends ViewResponseListener {

    final FastLoginCallback callback;

    PhoneLoginRequest(FastLoginCallback loginCallback, MvpView view, Class clazz, String requestCode) {
        super(view, clazz, requestCode);
        this.callback = loginCallback;
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        onPhoneLoginSuccess((PhoneLoginVestToPack) basicToPack);
    }

    @Override
    public void onResponse(Object response) {
        // Routes the raw string through handleResponse, so the login timer ends for every
        // response.
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String str) {
        super.handleResponse(str);
        // Parsed again only for the metric; a null parse still ends the timer, with an empty flag.
        PhoneLoginVestToPack toPack = PhoneLoginVestToPack.parse(str);
        if (toPack != null) {
            AnalyticsTracker.endLoginResTimer("闪验", toPack.returnFlag);
        } else {
            AnalyticsTracker.endLoginResTimer("闪验", "");
        }
    }

    /**
     * Calls the base onSuccess directly, since onSuccess here delegates to this method.
     */
    public void onPhoneLoginSuccess(PhoneLoginVestToPack basicToPack) {
        super.onSuccess(basicToPack);
        String isCompleteUserInfo = basicToPack.getPerfectInfoFlag();
        String isRegister = basicToPack.getIsRegister();
        // The register flag is checked first, so a fresh registration goes to profile completion
        // even when the profile flag also reads "Yes".
        if ("Yes".equals(isRegister)) {
            // 1.是否是一键注册,一键注册，进入完善信息页面
            Bundle extra = new Bundle();
            extra.putString("key_phone_num", basicToPack.getPhoneNumber());
            extra.putString("key_password", basicToPack.getPassword());
            extra.putString("key_member_id", basicToPack.getMemberID());
            extra.putString("key_login_type", "type_shanyan_login");
            // memberId must be set before reportAppInvitation, which reads it into the tracking
            // pack.
            callback.presenter.memberId = basicToPack.getMemberID();
            callback.presenter.reportAppInvitation();
            if (callback.presenter.view != null)
                callback.presenter.view.launchPerfectInfo(extra);
        } else if ("Yes".equals(isCompleteUserInfo)) {
            // 2.已经完善信息,进入应用主界面
            if (callback.presenter.view != null)
                callback.presenter.view.onPhoneLogin(basicToPack.getPassword(), basicToPack);
        } else {
            // 3.不完善信息，进入完善信息界面
            Bundle extra = new Bundle();
            extra.putString("key_phone_num", basicToPack.getPhoneNumber());
            extra.putString("key_password", basicToPack.getPassword());
            extra.putString("key_member_id", basicToPack.getMemberID());
            extra.putString("key_login_type", "type_shanyan_login");
            if (callback.presenter.view != null)
                callback.presenter.view.launchPerfectInfo(extra);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors run the base handler and then reopen the login page, whereas onFailure
        // shows the error instead.
        super.onErrorResponse(error);
        if (callback.presenter.view != null)
            callback.presenter.view.showLoginPage();
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        if (callback.presenter.view != null)
            callback.presenter.view.onError(response);
    }
}
