/*
 * Holds a third-party login identity until a push token is delivered through the MessageCallback.
 * It then builds the authorization login pack with that token and sends it through the presenter's
 * errorListener with an AuthLoginCallback. The returned request is registered with the presenter.
 */
package com.ixdarix.knowchat.group.welcome;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

/**
 * 授权登录请求任务
 */
class AuthLoginRequester implements CallbackHolder.MessageCallback {
    final WelcomePresenter presenter;
    final String userId;
    final String unionId;
    final String userType;

    AuthLoginRequester(WelcomePresenter presenter, String userId, String unionID, String userType) {
        this.presenter = presenter;
        this.userId = userId;
        this.unionId = unionID;
        this.userType = userType;
    }

    @Override
    public void onResult(String pushToken) {
        AuthorizeUserLoginNewOnPack authorizeUserLoginNewOnPack = AuthorizeUserLoginNewOnPack.authorizeLoginParam(userId, unionId, userType, pushToken, true);
        // The pack's request code becomes the listener's request name. The same pack is handed to
        // the callback so its fields are available when the reply arrives.
        Request request = presenter.errorListener.requestAuthLogin(authorizeUserLoginNewOnPack, new AuthLoginCallback(this, presenter.view, AuthorizeUserLoginNewToPack.class, authorizeUserLoginNewOnPack.getRequestCode(), authorizeUserLoginNewOnPack));
        presenter.addRequest(request);
    }
}
