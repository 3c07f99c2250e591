/*
 * A switch listener for the hide setting. It stores the new position in hideState, which
 * KeyHideResponseListener reads to undo a failed change, and sends "Hide" for 100 and "Visible"
 * for anything else.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SlideSwitch;

class KeyHideSwitchListener implements SlideSwitch.OnSwitchChangeListener
{
    final KeyHideActivity activity;
    KeyHideSwitchListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status) {
        activity.hideState = status;
        if (status == 100) {
            activity.uploadHideSetting("Hide");
        } else {
            activity.uploadHideSetting("Visible");
        }
    }
}
