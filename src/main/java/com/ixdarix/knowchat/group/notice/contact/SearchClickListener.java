/*
 * Handles the title-bar search button on the relations screen. It opens the discover search
 * activity from ContactsActivity, then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchActivity;

class SearchClickListener implements View.OnClickListener {

    final ContactsActivity activity;

    SearchClickListener(ContactsActivity contactsActivity) {
        activity = contactsActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //查找
        activity.startActivity(new Intent(activity, DiscoverSearchActivity.class));
        // Tracking runs after startActivity, which only asks the system to launch the screen and
        // returns at once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
