/*
 * Click listener for a zoomable page in the photo browser. A tap toggles the visibility of the
 * activity's root layout through toggleViewVisibility, and the click is then reported to the
 * analytics helper.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ScaleViewClickListener implements View.OnClickListener {
    final ReleaseDynamicPicBrowseActivity.ScaleView scaleView;

    ScaleViewClickListener(ReleaseDynamicPicBrowseActivity.ScaleView scaleView) {
        this.scaleView = scaleView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.scaleView.activity.toggleViewVisibility(this.scaleView.activity.rootLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
