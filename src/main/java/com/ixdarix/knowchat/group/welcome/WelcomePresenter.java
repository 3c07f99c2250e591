/*
 * Turns each login call into a requester object that holds this presenter and the credentials,
 * then hands it to AppHelper.fetchDeviceId. The presenter sends no request itself, so any request
 * goes out from there.
 */
package com.ixdarix.knowchat.group.welcome;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.CommonRequests.RequestRouter;
import com.ixdarix.knowchat.utils.AppHelper;

/**
 * 登录逻辑处理
 */
public class WelcomePresenter extends BasePresenter<WelcomeContract.WelcomeView> implements WelcomeContract.Presenter {
    RequestRouter errorListener = new RequestRouter();

    public WelcomePresenter(WelcomeContract.WelcomeView view) {
        super(view);
    }

    @Override
    public void loginByPhone(String phoneNum, String passWord) {
        TempPasswordLoginRequester requester = new TempPasswordLoginRequester(this, phoneNum, passWord);
        AppHelper.fetchDeviceId(requester);
    }

    @Override
    public void loginByAccount(String account, String password) {
        PhoneLoginRequester requester = new PhoneLoginRequester(this, account, password);
        AppHelper.fetchDeviceId(requester);
    }

    @Override
    public void loginByThirdParty(String openId, String userType, String unionId) {
        // The constructor takes userType, unionId and openId, in a different order from this
        // method's parameters; keep that order when editing.
        AuthLoginRequester requester = new AuthLoginRequester(this, userType, unionId, openId);
        AppHelper.fetchDeviceId(requester);
    }
}
