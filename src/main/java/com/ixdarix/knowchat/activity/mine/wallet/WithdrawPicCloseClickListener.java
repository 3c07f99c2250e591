/*
 * Closes the withdraw upload screen when the close control is tapped, then reports the click to
 * analytics; unlike the success listener, no result code is set.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WithdrawPicCloseClickListener implements View.OnClickListener {

    private final WithdrawUploadPicActivity activity;

    WithdrawPicCloseClickListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
