/*
 * Logout callback that sends the user to fast login for a given account. It builds a
 * LoginStateAction holding the account with action type 5, then starts FastLoginActivity with it
 * and the flag true, using the context the logout supplied.
 */
package com.ixdarix.knowchat.activity;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class FastLoginCallback implements LogoutHelper.LogoutCallback {

    final MyApplication application;
    final String account;

    FastLoginCallback(MyApplication application, String account) {
        this.application = application;
        this.account = account;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction loginStateAction = new LoginStateAction();
        loginStateAction.setContent(account);
        loginStateAction.setActionType(5);
        FastLoginActivity.startFastLoginWithAction(context, loginStateAction, true);
    }
}
