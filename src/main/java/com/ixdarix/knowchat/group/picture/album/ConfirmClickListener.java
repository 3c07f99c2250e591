/*
 * Click listener that makes the multi-select fragment run initImageList, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmClickListener implements View.OnClickListener {

    final MultiImageSelectFragment fragment;

    ConfirmClickListener(MultiImageSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.initImageList();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
