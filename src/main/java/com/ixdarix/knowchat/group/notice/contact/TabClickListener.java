/*
 * Switches the contacts pager to the tab at index when its indicator is clicked, reaching the
 * pager through the indicator adapter's fragment. It then reports the click to the Sensors Data
 * auto-tracker.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TabClickListener implements View.OnClickListener {

    final ContactsIndicatorAdapter host;
    final int index;

    TabClickListener(ContactsIndicatorAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        host.fragment.viewPager.setCurrentItem(index);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
