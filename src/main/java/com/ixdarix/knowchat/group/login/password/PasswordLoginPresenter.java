/*
 * performLogin shows the view's loading state, then asks AppHelper.fetchDeviceId to run a
 * PasswordLoginRequester built from this presenter, the phone and the password.
 */
package com.ixdarix.knowchat.group.login.password;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.request.RequestRouter;
import com.ixdarix.knowchat.utils.AppHelper;

public class PasswordLoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginCallback {
    RequestRouter commonHelper = new RequestRouter();

    public PasswordLoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    /**
     * 手机号密码登录
     */
    @Override
    public void performLogin(String phone, String password) {
        view.showLoading();
        AppHelper.fetchDeviceId(new PasswordLoginRequester(this, phone, password));
    }

}
