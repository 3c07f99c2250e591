/*
 * Logout callback for a login-forbidden reply: after logout it opens the fast login screen with a
 * LoginStateAction carrying the server message and action type 5.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class LoginForbidCallback implements LogoutHelper.LogoutCallback {
    final MemberAlbumBrowseListener parent;
    final String message;

    LoginForbidCallback(MemberAlbumBrowseListener baseProvideFragment, String key) {
        parent = baseProvideFragment;
        message = key;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction action = new LoginStateAction();
        action.setContent(message);
        // 5 differs from the 4 that LoginRedirectCallback sends for the forced-update code.
        action.setActionType(5);
        FastLoginActivity.startFastLoginWithAction(context, action, true);
    }
}
