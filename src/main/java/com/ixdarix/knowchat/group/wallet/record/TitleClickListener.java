/*
 * Lets a tap on the activity title open or close the fragment's record-type filter panel, then
 * reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TitleClickListener implements View.OnClickListener {

    final WalletRecordActivity activity;

    TitleClickListener(WalletRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // recordFragment is assigned only in createFragment, so a tap before then does nothing
        // except the analytics call.
        if (activity.recordFragment != null) {
            activity.recordFragment.toggleFilter();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
