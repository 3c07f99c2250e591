/*
 * A switch listener that writes the ring status through NoticeRingStatusStore with a null first
 * argument. Status 100 stores "0", and any other status stores "1".
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.database.NoticeRingStatusStore;
import com.ixdarix.knowchat.view.SlideSwitch;

class NotificationPushSwitchListener implements SlideSwitch.OnSwitchChangeListener {
    final NotificationSetupActivity activity;

    NotificationPushSwitchListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status) {

        if (status == 100)
            NoticeRingStatusStore.getInstance(activity.context).updateRing(null, "0");
        else
            NoticeRingStatusStore.getInstance(activity.context).updateRing(null, "1");
    }
}
