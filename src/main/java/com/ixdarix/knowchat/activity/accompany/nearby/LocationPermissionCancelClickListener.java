/*
 * Handles the cancel button of a location-permission prompt by calling the fragment's
 * showLocationError with 0 and the fragment itself. Then it reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LocationPermissionCancelClickListener implements View.OnClickListener {

    final NearbyDynamicFragment fragment;

    LocationPermissionCancelClickListener(NearbyDynamicFragment dynamicReleaseFragment) {
        this.fragment = dynamicReleaseFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NearbyDynamicFragment dynamicReleaseFragment = fragment;
        dynamicReleaseFragment.showLocationError(0, dynamicReleaseFragment);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
