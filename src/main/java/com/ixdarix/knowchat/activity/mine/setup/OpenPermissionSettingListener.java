/*
 * A click handler bound to the phone state row. It calls AppSettingsUtils.openAppSettings with the
 * activity's appContext, and SystemPermissionActivity.onResume recomputes the row's label once the
 * activity resumes.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppSettingsUtils;

class OpenPermissionSettingListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    OpenPermissionSettingListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {

        AppSettingsUtils.openAppSettings(activity.appContext);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
