/*
 * Turns switch changes into fragment.modifySwitch(1, "Allow") or modifySwitch(1, "Forbid"). When
 * audioFlag is set, it consumes one change without a request and clears the flag.
 */
package com.ixdarix.knowchat.group.mine;

import com.ixdarix.knowchat.view.SwitchButton;

class SwitchChangeListener implements SwitchButton.OnCheckedChangeListener {
    final MineFragment fragment;

    SwitchChangeListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        // Each time audioFlag is set, exactly one change is skipped, whichever way the switch
        // moved.
        if (fragment.audioFlag) {
            fragment.audioFlag = false;
        } else if (isChecked) {
            fragment.modifySwitch(1, "Allow");
        } else {
            fragment.modifySwitch(1, "Forbid");
        }
    }
}
