/*
 * Give-up button of the cancel dialog: it hangs up the dialing call with reason "主动取消" through the
 * fragment's activity, then reports the click to the analytics helper.
 */
package com.zalravan.provide.audio;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelDialClickListener implements View.OnClickListener {
    final DialFragment dialFragment;

    CancelDialClickListener(DialFragment dialFragment){
        this.dialFragment=dialFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialFragment.activity.hangUpWithReason("主动取消");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
