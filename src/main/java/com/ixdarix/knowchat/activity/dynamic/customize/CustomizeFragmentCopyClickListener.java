/*
 * Click handler for the button of the settings dialog built around a
 * FragmentCameraPermissionCallback. It opens the app's system settings through the context of
 * holder.fragment, then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

class CustomizeFragmentCopyClickListener implements View.OnClickListener {
    final FragmentCameraPermissionCallback holder;

    CustomizeFragmentCopyClickListener(FragmentCameraPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The context comes from the holder's fragment, so the fragment must still hold a context
        // when the button is pressed.
        PermissionUtils.openAppSettings(holder.fragment.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
