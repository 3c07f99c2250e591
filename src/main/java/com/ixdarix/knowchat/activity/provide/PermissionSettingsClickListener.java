/*
 * Button listener for the record-permission denial dialog: opens the app's system settings using
 * the context of the fragment held by the RecordPermissionResultHandler, then records the click.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class PermissionSettingsClickListener implements View.OnClickListener {
    final RecordPermissionResultHandler parent;
    PermissionSettingsClickListener(RecordPermissionResultHandler parent) {
        this.parent = parent;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        PermissionUtils.openAppSettings(parent.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
