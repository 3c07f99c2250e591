/*
 * Closes the hosting activity when the title bar's back button is tapped, then reports the click
 * to the Sensors analytics helper so the tap is still recorded.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 返回点击事件
class BackClickListener implements View.OnClickListener {

    final ComplainDetailFragment fragment;

    BackClickListener(ComplainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
