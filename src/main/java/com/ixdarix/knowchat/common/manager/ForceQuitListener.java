/*
 * Logout callback that, once called, opens the fast-login screen with a LoginStateAction carrying
 * the forced-quit alert text, so the user sees why they were signed out.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.guard.LogoutHelper.LogoutCallback;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class ForceQuitListener implements LogoutCallback {
    final NimStatusObserver statusObserver;

    ForceQuitListener(NimStatusObserver statusObserver) {
        this.statusObserver = statusObserver;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction action = new LoginStateAction();
        // The text is read from application resources, not from the context passed in.
        action.setContent(MyApplication.getInstance().getString(R.string.kc_alert_user_force_quit));
        action.setActionType(2);
        FastLoginActivity.startFastLoginWithAction(context, action, true);
    }
}
