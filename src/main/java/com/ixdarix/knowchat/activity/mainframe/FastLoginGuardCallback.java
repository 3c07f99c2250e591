/*
 * Logout callback for the device check. It opens the fast login screen with its clear-top start
 * and then finishes the main activity, which it reaches through three owner links.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class FastLoginGuardCallback implements LogoutHelper.LogoutCallback {
    final DeviceCheckResponseListener owner;

    FastLoginGuardCallback(DeviceCheckResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLogout(Context context) {
        FastLoginActivity.startFastLoginClearTop(context, true);
        owner.owner.owner.activity.finish();
    }
}
