/*
 * Once logout completes, opens the fast login screen with a LoginStateAction of type 7. That
 * action carries the owning ForceUpdateDialog's url as its extra.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.LoginStateAction;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class FastLoginGuardCallback implements LogoutHelper.LogoutCallback {
    final ForceUpdateDialog dialog;

    FastLoginGuardCallback(ForceUpdateDialog forceUpdateDialog) {
        this.dialog = forceUpdateDialog;
    }

    @Override
    public void onLogout(Context context) {
        LoginStateAction action = new LoginStateAction();
        action.setActionType(7);
        // The url is read from the dialog when logout completes, not when this callback is built.
        action.setActionExtra(this.dialog.url);
        FastLoginActivity.startFastLoginWithAction(context, action, true);
    }
}
