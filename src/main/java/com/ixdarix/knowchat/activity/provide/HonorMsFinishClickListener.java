/*
 * Finish button handler for HonorMsSubmitAuditActivity. It marks the result as RESULT_OK, closes
 * the activity, then records the click for analytics.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** 处理完成点击事件 */
class HonorMsFinishClickListener implements View.OnClickListener {
    final HonorMsSubmitAuditActivity activity;

    HonorMsFinishClickListener(HonorMsSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The result has to be set before finish() so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
