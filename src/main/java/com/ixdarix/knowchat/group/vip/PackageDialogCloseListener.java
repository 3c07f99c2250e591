/*
 * Click handler for the close button of VipPayPackageDialogActivity, attached in that activity's
 * loadData: it finishes the activity and then reports the clicked view to analytics tracking.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PackageDialogCloseListener implements View.OnClickListener {
    final VipPayPackageDialogActivity activity;

    PackageDialogCloseListener(VipPayPackageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
	@SensorsDataInstrumented
	public void onClick(View v) {
        activity.finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
