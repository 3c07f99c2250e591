/*
 * Closes the withdraw upload screen with RESULT_OK when tapped, so an activity that started it for
 * a result receives an OK code, then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WithdrawSuccessClickListener implements View.OnClickListener {

    private final WithdrawUploadPicActivity activity;

    WithdrawSuccessClickListener(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
