/*
 * Logout callback used for the login-forbid failure. When onLogout is called it opens fast login
 * with a LoginStateAction whose content is the server's return text and whose action type is 5,
 * and it passes true to startFastLoginWithAction as is.
 */
package com.ixdarix.knowchat.network;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class ForceLoginCallback implements LogoutHelper.LogoutCallback {
    final ResponseData failure;
    final NetworkResponseListener owner;

    ForceLoginCallback(NetworkResponseListener owner, ResponseData failure) {
        this.owner = owner;
        this.failure = failure;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction loginStateAction = new LoginStateAction();
        loginStateAction.setContent(failure.getReturnText());
        loginStateAction.setActionType(5);
        FastLoginActivity.startFastLoginWithAction(context, loginStateAction, true);
    }
};
