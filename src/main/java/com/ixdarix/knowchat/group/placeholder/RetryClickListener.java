/*
 * Click handler for the fail placeholder's retry view. It calls the fragment's onRetry and then
 * reports the click to auto-tracking.
 */
package com.ixdarix.knowchat.group.placeholder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RetryClickListener implements View.OnClickListener {

    final FailFragment fragment;

    RetryClickListener(FailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This call compiles because onRetry is protected and this class is in the same package as
        // the fragment.
        fragment.onRetry();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
