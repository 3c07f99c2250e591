/*
 * Closes the picture chooser dialog on click, with no other action, then records the click for
 * analytics.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关闭选图弹窗的点击监听器
 *
 */
class UpdateClickListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;

    UpdateClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // picChooseDialog must already exist here; this listener does not check it for null.
        activity.picChooseDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
