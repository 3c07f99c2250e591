/*
 * Click handler that opens the super VIP package screen only for female users, then reports the
 * click to SensorsData.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;

final class SvipPayClickListener implements View.OnClickListener {
    final Context context;

    SvipPayClickListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Male users get no navigation, but the click is still tracked.
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(context, 13);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
