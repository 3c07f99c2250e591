/*
 * Finishes the given SVipPayPackageDialogActivity when its view is clicked, then reports the click
 * to analytics tracking; finish does not stop this method, so the click is still recorded while
 * the activity closes.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SVipPackageCloseListener implements View.OnClickListener {
    final SVipPayPackageDialogActivity activity;

    SVipPackageCloseListener(SVipPayPackageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
