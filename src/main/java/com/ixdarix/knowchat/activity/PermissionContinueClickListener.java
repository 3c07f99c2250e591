/*
 * Continue button of the permission-denied dialog: it repeats requestRecordAudio with the title
 * and content stored in the owning BaseBrowserPermissionCallback, then reports the click to the
 * tracker.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionContinueClickListener implements View.OnClickListener {

    final BaseBrowserPermissionCallback parent;

    PermissionContinueClickListener(BaseBrowserPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        parent.activity.requestRecordAudio(parent.title, parent.content);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
