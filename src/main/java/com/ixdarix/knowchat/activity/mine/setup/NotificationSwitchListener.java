/*
 * A switch listener that saves nothing itself. When the new status differs from the activity's
 * soundLevel it calls AppSettingsUtils.openAppSettings; a status equal to soundLevel does nothing.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.utils.AppSettingsUtils;
import com.ixdarix.knowchat.view.SlideSwitch;

class NotificationSwitchListener implements SlideSwitch.OnSwitchChangeListener {
    final NotificationSetupActivity activity;

    NotificationSwitchListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onStatusChanged(int status)

    {

        if (status != activity.soundLevel) {

            AppSettingsUtils.openAppSettings(activity.context);

        }

    }
}
