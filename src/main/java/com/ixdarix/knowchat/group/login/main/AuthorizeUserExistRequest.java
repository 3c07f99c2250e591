/*
 * Handles the user-exists response and picks the next step. An existing account is logged in, and
 * a new one is registered when the server allows registration; otherwise the user is told
 * third-party sign-in is unavailable. The loading indicator stays up on success so the follow-up
 * request can finish, and it is hidden on failure or when the flow stops here.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.AuthorizeUserExistNewToPack;

class AuthorizeUserExistRequest extends ViewResponseListener<AuthorizeUserExistNewToPack> {

    final AuthorizeUserExistCallback callback;
    /**
     * Device id from the originating callback, passed on unchanged to doLogin or handleNewUser.
     */
    final String sessionKey;

    AuthorizeUserExistRequest(AuthorizeUserExistCallback callback, MvpView view, Class clazz, String requestCode, String sessionKey) {
        super(view, clazz, requestCode);
        this.callback = callback;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onSuccess(AuthorizeUserExistNewToPack basicToPack) {
        super.onSuccess(basicToPack);
        String isExist = basicToPack.getAuthorizeUserExist();
        String isRegEnable = basicToPack.getAuthorizeRegEnable();
        // The "Have" match is case-sensitive while the registration check ignores case, so an
        // answer of "have" with a reg flag of "YES" goes to registration, not login.
        if ("Have".equals(isExist)) {
            //  登录
            callback.presenter.doLogin(callback.existPack, sessionKey);
        } else {
            //  判断注册是否关闭了
            if ("yes".equalsIgnoreCase(isRegEnable)) {
                callback.presenter.handleNewUser(callback.existPack, sessionKey);
            } else {
                if (callback.presenter.view != null) {
                    callback.presenter.view.hideLoading();
                    callback.presenter.view.showToastMessage("三方登录暂不可用，请使用手机号登录");
                }
            }
        }
    }

    @Override
    public void onFailure(ResponseData response) {
        super.onFailure(response);
        if (callback.presenter.view != null)
            callback.presenter.view.hideLoading();
    }

    @Override
    public boolean shouldDismissLoading() {
        // Returns false so the branches above control the loading indicator; they hide it only
        // when the flow ends here.
        return false;
    }
}
