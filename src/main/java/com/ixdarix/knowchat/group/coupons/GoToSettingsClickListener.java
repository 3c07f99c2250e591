/*
 * Button handler for the record-audio denial dialog built by AudioPermissionCallback. It opens the
 * app's settings page, using the fragment context reached through that callback, and then reports
 * the click.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class GoToSettingsClickListener implements View.OnClickListener {
    final AudioPermissionCallback holder;

    GoToSettingsClickListener(AudioPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.openAppSettings(holder.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
