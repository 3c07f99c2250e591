/*
 * Handles a change of the global switch. It stores the new state in PrefsCache, broadcasts it as a
 * ChoiceHolder event on the default EventBus, and then reports it to AnalyticsTracker.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.event.ChoiceHolder;
import com.ixdarix.knowchat.view.SwitchButton;

import org.greenrobot.eventbus.EventBus;

class AcquireSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final AcquireFragment fragment;

    AcquireSwitchListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The preference is stored before the event is posted, so a subscriber that reads
        // PrefsCache during delivery sees the new value.
        PrefsCache.setGlobalSwitch(isChecked);
        EventBus.getDefault().post(new ChoiceHolder(isChecked));
        AnalyticsTracker.trackHighPrice(isChecked);
    }
}
