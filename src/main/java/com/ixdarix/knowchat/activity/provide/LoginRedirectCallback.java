/*
 * Logout callback for the forced-update reply: after logout it opens fast login with a
 * LoginStateAction holding the server message, action type 4 and the download URL taken from the
 * album browse reply.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.network.topack.MemberAlbumBrowseToPack;

class LoginRedirectCallback implements LogoutHelper.LogoutCallback {
    final MemberAlbumBrowseListener parent;
    final String message;
    final MemberAlbumBrowseToPack pack;

    LoginRedirectCallback(MemberAlbumBrowseListener baseProvideFragment, String key, MemberAlbumBrowseToPack memberAlbumBrowseToPack) {
        parent = baseProvideFragment;
        message = key;
        pack = memberAlbumBrowseToPack;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction action = new LoginStateAction();
        action.setContent(message);
        action.setActionType(4);
        // pack is the parsed browse reply that carried the forced-update code.
        // MemberAlbumBrowseListener builds this callback only after a non-null parse, so pack is
        // set here.
        action.setActionExtra(pack.downloadUrl);
        FastLoginActivity.startFastLoginWithAction(context, action, true);
    }
}
