/*
 * Button handler for the storage permission dialog from PickPermissionCallback. A tap opens the
 * app's settings page, passing the SVideoReleaseActivity itself as the context, then records the
 * click with SensorsData analytics.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class PickSettingsClickListener implements View.OnClickListener {
    final PickPermissionCallback owner;

    PickSettingsClickListener(PickPermissionCallback pickPermissionCallback) {
        this.owner = pickPermissionCallback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AppSettingsUtils.PermissionUtils.openAppSettings(owner.activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
