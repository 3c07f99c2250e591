/*
 * Opens a VIP purchase dialog activity on click. A stored gender of "Female" selects
 * SVipPayPackageDialogActivity, and any other or unset gender selects VipPayPackageDialogActivity;
 * both are started with argument 6, and the click is then reported to SensorsData.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;

final class VipPayPackageClickListener implements View.OnClickListener {
    final Context context;

    VipPayPackageClickListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(context, 6);
        } else {
            VipPayPackageDialogActivity.start(context, 6);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
