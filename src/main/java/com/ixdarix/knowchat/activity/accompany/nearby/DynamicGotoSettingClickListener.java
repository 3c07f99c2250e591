/*
 * When a settings button is clicked, opens the app's system settings page with the context of the
 * owner held by a DynamicCameraPermissionCallback. Then it reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class DynamicGotoSettingClickListener implements View.OnClickListener {

    final DynamicCameraPermissionCallback callback;

    DynamicGotoSettingClickListener(DynamicCameraPermissionCallback dynamicReleaseFragment) {
        this.callback = dynamicReleaseFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(callback.owner.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
