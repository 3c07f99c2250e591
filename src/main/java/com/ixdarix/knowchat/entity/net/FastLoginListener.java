/*
 * Logout callback tied to a version check result. After logout it opens the fast login screen with
 * a login state action of type 4 that carries the server's error message and the version's
 * download url.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.utils.StringUtils;

final class FastLoginListener implements LogoutHelper.LogoutCallback {

    final VersionCheck.VersionInfo source;

    FastLoginListener(VersionCheck.VersionInfo source) {
        this.source = source;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction lsa = new LoginStateAction();
        lsa.setContent(StringUtils.extractErrorMessage(source.returnText));
        lsa.setActionType(4);
        lsa.setActionExtra(source.downloadUrl);
        FastLoginActivity.startFastLoginWithAction(context, lsa, true);
    }
}
