/*
 * Click handler that asks the activity to request storage permission, then reports the click to
 * Sensors analytics; the permission flow itself is in requestStoragePermission.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class StoragePermissionClickListener implements android.view.View.OnClickListener {

    final DynamicReleaseActivity activity;

    StoragePermissionClickListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        this.activity.requestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
