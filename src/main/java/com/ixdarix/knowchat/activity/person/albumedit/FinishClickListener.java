/*
 * Closes the editing screen on click without setting a result, so a caller expecting a result
 * receives the cancelled default, then records the click.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关闭页面监听器
 *
 */
class FinishClickListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    FinishClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
