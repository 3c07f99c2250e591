/*
 * Watches the NIM online status, logs every change, and logs the user out when the account is
 * kicked, either by the server or by another client.
 */
package com.ixdarix.knowchat.common.manager;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.utils.Logger;

final class NimStatusObserver implements Observer<StatusCode> {

    @Override
    public void onEvent(StatusCode statusCode) {
        onStatusChanged(statusCode);
    }

    public void onStatusChanged(StatusCode code) {
        Logger.info("MyApplication========= status changed to: " + code);
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT) {
            // Logout runs with false and a ForceQuitListener holding this observer; every other
            // status code is only logged.
            LogoutHelper.logoutInternal(MyApplication.getInstance(), false, new ForceQuitListener(this));
        }
    }

}
