/*
 * Click handler for WaitFragment's customer-service link: with both storage permissions already
 * granted it launches customer service at once, and otherwise it shows the rationale dialog, whose
 * open button leads to the permission request.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.CustomerServiceLauncher;

/**
 * 在线客服存储权限
 *
 */
class WaitStorageClickListener implements android.view.View.OnClickListener {
    final WaitFragment fragment;

    WaitStorageClickListener(WaitFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Both grants are required. A missing one leads to the dialog, not to a direct request.
        if (fragment.permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && fragment.permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            CustomerServiceLauncher.startCustomerService(fragment.getActivity());
        } else {
            fragment.showPermissionRationale();
        }
        // The analytics hook runs after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
