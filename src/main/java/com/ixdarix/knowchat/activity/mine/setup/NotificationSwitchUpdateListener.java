/*
 * Turns a toggle of a platform notification switch into a modifySwitch request, sending "1" when
 * on and "0" when off, with the switch code bound at creation.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SwitchButton;

class NotificationSwitchUpdateListener implements SwitchButton.OnCheckedChangeListener {
    final NotificationItemChildClickListener parentItem;
    final String switchCode;

    NotificationSwitchUpdateListener(NotificationItemChildClickListener parentItem, String switchCode) {
        this.parentItem = parentItem;
        this.switchCode = switchCode;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // A set ignoreSwitchChange flag swallows exactly one change event and is cleared, so only
        // the following toggles reach the server.
        if (parentItem.activity.ignoreSwitchChange) {
            parentItem.activity.ignoreSwitchChange = false;
            return;
        }
        if (isChecked) {
            parentItem.activity.modifySwitch(view, switchCode, "1");
        } else {
            parentItem.activity.modifySwitch(view, switchCode, "0");
        }
    }
}
