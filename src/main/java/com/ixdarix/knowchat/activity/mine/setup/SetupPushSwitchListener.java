/*
 * Maps a switch toggle on the setup screen to requestChargingSwitch with type 1, sending "Allow"
 * when on and "Forbid" when off.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SetupPushSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SetupPushSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A set audioSynced flag swallows one change event and is reset, so that toggle sends no
        // request.
        if (activity.audioSynced) {
            activity.audioSynced = false;
            return;
        }
        if (isChecked) {
            activity.requestChargingSwitch(1, "Allow");
        } else {
            activity.requestChargingSwitch(1, "Forbid");
        }
    }
}
