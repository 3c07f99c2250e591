/*
 * Holds two strings captured when the listener is created and, on click, hands them to the
 * fragment's requestCameraPermission, so each tag view carries its own pair. The click is then
 * tracked.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TagClickListener implements View.OnClickListener {

    final NearbyDynamicFragment owner;

    final String first;

    final String second;

    TagClickListener(NearbyDynamicFragment owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.requestCameraPermission(first, second);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
