/*
 * A change listener that calls SetupActivity.requestChargingSwitch with 2 and either "Allow" or
 * "Forbid". A true videoSynced flag swallows one change and then clears itself, so a change made
 * while the flag is set sends no request.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class SwitchButtonChangeListener implements SwitchButton.OnCheckedChangeListener {
    final SetupActivity activity;

    SwitchButtonChangeListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked)

    {

        if (activity.videoSynced) {

            activity.videoSynced = false;

            return;

        }

        if (isChecked) {

            activity.requestChargingSwitch(2, "Allow");

        } else {

            activity.requestChargingSwitch(2, "Forbid");

        }

    }
}
