/*
 * Forwards a click on the location error layout to that layout's error listener, passing the
 * layout's current errorType, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LocationRetryClickListener implements android.view.View.OnClickListener {

    final LocationErrorLayout layout;

    LocationRetryClickListener(LocationErrorLayout locationErrorLayout) {
        this.layout = locationErrorLayout;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // With no listener set, the click is only tracked.
        if (this.layout.errorListener != null) {
            this.layout.errorListener.onLocationError(this.layout.errorType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
