/*
 * Turns a logout callback into a fast login start: when onLogout runs, the stored session's return
 * text and download URL are copied into a new LoginStateAction, which is handed with the Context
 * to FastLoginActivity.
 */
package com.ixdarix.knowchat.network;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

/**
 * Starts fast login with an action that carries the session's return text and download URL.
 */
class FastLoginGuard implements LogoutHelper.LogoutCallback {
    final NetworkResponseListener source;
    final ResponseData session;

    FastLoginGuard(NetworkResponseListener source, ResponseData session) {
        this.source = source;
        this.session = session;
    }

    @Override
    public void onLogout(Context context) {
        // A new action is built on each call, so the session getters are read at logout time, not
        // at construction.
        LoginStateAction action = new LoginStateAction();
        action.setContent(session.getReturnText());
        action.setActionType(4);
        action.setActionExtra(session.getDownloadUrl());
        FastLoginActivity.startFastLoginWithAction(context, action, true);
    }
}
