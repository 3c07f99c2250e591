/*
 * Maps a switch toggle on the setup screen to requestChargingSwitch with type 3, sending "Charge"
 * when on and "Free" when off.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SetupSwitchCheckListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SetupSwitchCheckListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A set messageSynced flag swallows one change event and is reset, so that toggle sends no
        // request.
        if (activity.messageSynced) {
            activity.messageSynced = false;
            return;
        }
        if (isChecked) {
            activity.requestChargingSwitch(3, "Charge");
        } else {
            activity.requestChargingSwitch(3, "Free");
        }
    }
}
