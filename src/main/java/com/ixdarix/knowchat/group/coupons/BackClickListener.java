/*
 * Closes the hosting activity when the coupons screen's back button is tapped, then reports the
 * click to SensorsDataAutoTrackHelper.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {
    final CouponsFragment fragment;

    BackClickListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
