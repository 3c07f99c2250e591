/*
 * On tap, sets RESULT_OK on the submit-audit activity and finishes it, so the page that started it
 * receives a success result, then records the click.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * com.ixdarix.knowchat.activity.provide.FinishClickListener
 * <br/>设置结果并关闭页面
 */
class FinishClickListener implements View.OnClickListener {
    final HonorMrSubmitAuditActivity activity;
    FinishClickListener(HonorMrSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // finish() only schedules the close, so the view is still there to be tracked after it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
