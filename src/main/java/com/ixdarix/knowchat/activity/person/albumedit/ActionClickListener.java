/*
 * Handles a click by asking the owning PersonEditPicsActivity for storage permission, then records
 * the click with the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击编辑模式监听器
 *
 */
class ActionClickListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    ActionClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestStoragePermission();
        // Tracking runs after the permission request has been issued, so it does not delay the
        // request.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
